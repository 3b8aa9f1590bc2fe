package com.galvonor.gui.panels.zoom;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/**
 * Interface for defining classes that can transform the underlying components, and supporting zoom actions.
 * <p>
 * The implementation of this interface is responsible to define the method of how a zoom operation is performed.
 * The use of AffineTransform or increase the scale of the graphics context are two examples of such zoom methods.
 * </p>
 * <p>
 * This interface is intended to be used with ZoomPane class in order to define the behavior that the zoom pane will
 * have.
 * </p>
 * <p>
 * This interface is not thread-safe.
 * </p>
 *
 */
public interface ZoomTransform {

    /**
     * Sets the zoom factor.
     * @param zoomFactor the value to use, should be positive.
     * @throws IllegalArgumentException if zoomFactor is not positive.
     */
    void setZoomFactor(double zoomFactor);

    /**
     * Gets the zoom factor.
     * @return current zoom factor.
     */
    double getZoomFactor();

    /**
     * A method that changes the given graphics to be zoomed.
     * @param g2 the graphics to transform
     */
    void applyTransform(Graphics2D g2);


    /**
     * A method that applies the reverse transformation to the coordinats contained in the given MouseEvent.
     * <p>
     * It is used when the ZoomPane converts a mouse event coordinates from the screen coordinates system
     * to the logical coordinates that the underlying component uses.
     * </p>
     * @param  evt the MouseEvent to be transformed, can't be null.
     * @return the converted MouseEvent.
     * @throws IllegalArgumentException if evt is null.
     */
    MouseEvent applyInverseTransform(MouseEvent evt);

    /**
     * Indicates whether this transform is in a mode that is "no zoom", which means the zoom pane can use the
     * same underlying component directly without transforming its painting at all.
     * @return true if this transform does not do zoom.
     */
    boolean isNoZoom();
}
