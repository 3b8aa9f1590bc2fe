package com.galvonor.gui.panels.zoom;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

/**
 * <p>
 * A zoom transform that applies an <code>AffineTransform</code> and then scales by the zoom factor.
 * </p>
 * <p>
 * This class is not thread-safe.
 * </p>
 *
 */
public class AffineZoomTransform implements ZoomTransform {

    /**
     * <p>
     * The affine transform applied before the zoom factor.
     * </p>
     *
     * <p>
     * It is a non-singular clone of the transform given to the constructor and can't be null.
     * </p>
     */
    private final AffineTransform transform;

    /**
     * <p>
     * The current zoom factor.
     * </p>
     *
     * <p>
     * It starts at 1 and is always positive.
     * </p>
     */
    private double zoomFactor = 1;

    /**
     * <p>
     * Constructs an AffineZoomTransform with the given affine transform and a zoom factor of 1.
     * </p>
     *
     * @param transform the affine transform to use, can't be null or singular.
     * @throws IllegalArgumentException if transform is null or singular.
     */
    public AffineZoomTransform(AffineTransform transform) {
        Helper.validateObject(transform, "transform");
        this.transform = Helper.validateAffineTransform(transform);
    }

    /**
     * Sets the zoom factor.
     * @param zoomFactor the value to use, should be positive.
     * @throws IllegalArgumentException if zoomFactor is not positive.
     */
    public void setZoomFactor(double zoomFactor) {
        this.zoomFactor = Helper.validateDouble(zoomFactor, "zoomFactor");
    }

    /**
     * Gets the zoom factor.
     * @return current zoom factor.
     */
    public double getZoomFactor() {
        return zoomFactor;
    }

    /**
     * Applies the affine transform and then the zoom factor to the given graphics.
     * @param g2 the graphics to transform
     */
    public void applyTransform(Graphics2D g2) {
        // The scale is added after the affine transform, so each drawn point is scaled first and
        // then mapped by the affine transform. With a translation of (100,0) and a factor of 2,
        // the logical point (10,10) lands at (120,20).
        g2.transform(transform);
        g2.scale(zoomFactor, zoomFactor);
    }

    /**
     * Maps the point of the given MouseEvent through the inverse of the affine transform and the zoom factor.
     * @param  evt the MouseEvent to be transformed, can't be null.
     * @return a new MouseEvent with the same source and attributes, at the converted point.
     * @throws IllegalArgumentException if evt is null.
     */
    public MouseEvent applyInverseTransform(MouseEvent evt) {
        Helper.validateObject(evt, "evt");
        // The product is built on a copy so the stored transform is not changed. The scale is
        // appended in the same order as in applyTransform, so this undoes it exactly: (120,20)
        // maps back to (10,10).
        AffineTransform zoom = new AffineTransform(transform);
        zoom.scale(zoomFactor, zoomFactor);
        Point2D point;
        try {
            // Passing null makes inverseTransform allocate the result point.
            point = zoom.inverseTransform(evt.getPoint(), null);
        } catch (NoninvertibleTransformException e) {
            // the transform was checked to be invertible and the factor is positive
            throw new IllegalStateException("transform is not invertible.", e);
        }
        // The source is cast to Component, so the event must come from a component. ZoomPane sets
        // the source to the zoom component before calling this.
        return new MouseEvent((Component) evt.getSource(), evt.getID(), evt.getWhen(), evt.getModifiers(),
                Helper.castDouble2Int(point.getX()), Helper.castDouble2Int(point.getY()), evt.getClickCount(),
                evt.isPopupTrigger(), evt.getButton());
    }

    /**
     * Indicates whether the affine transform is the identity and the zoom factor is 1.
     * @return true if this transform does not do zoom.
     */
    public boolean isNoZoom() {
        // A factor within EPSILON of 1 counts as no zoom. ZoomPane then shows the component
        // unscaled, even though the stored factor is not exactly 1.
        return transform.isIdentity() && Math.abs(zoomFactor - 1) < Helper.EPSILON;
    }
}
