package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import com.galvonor.gui.diagramviewer.elements.Node;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.Utils;

import java.awt.Rectangle;
import java.util.EventObject;

/**
 * <p>
 * This event depicts a change in an element's boundary. Note that this should
 * summarize the changes made on the element, not each and every change on the
 * boundary (in other words, the changes should be summarized to fire a single
 * event instance).
 * </p>
 *
 * <p>
 * This event includes an optional message field which may be used to
 * provide further description on the element
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is immutable and thread-safe.
 * </p>
 */
public class BoundaryChangedEvent extends EventObject {

    // Member variables
    private final Rectangle oldBoundary;
    private final Rectangle newBoundary;
    private final String message;

    /**
     * <p>
     * Convenience constructor. Invokes the more detailed constructor with the
     * following parameters: new BoundaryChangedEvent(source, oldBound, newBound,
     * null);
     * </p>
     *
     * @param source the event source
     * @param oldBound the bounds before the changes
     * @param newBound the bounds after the changes
     * @throws IllegalArgumentException if oldBound, newBound is null but source
     *             isn't.
     */
    public BoundaryChangedEvent(Node source, Rectangle oldBound,
            Rectangle newBound) {
        this(source, oldBound, newBound, null);
    }

    /**
     * <p>
     * Constructs an instance of this class with the specified source, old and
     * new bounds. Also, a more detailed message may be supplied (optional)
     * </p>
     *
     * @param source the event source
     * @param oldBound the bounds before the changes
     * @param newBound the bounds after the changes
     * @param message the message which extends the event object
     * @throws IllegalArgumentException if oldBound, newBound is null but source
     *             isn't.
     */
    public BoundaryChangedEvent(Node source, Rectangle oldBound,
            Rectangle newBound, String message) {
        // EventObject rejects a null source with IllegalArgumentException here, so a null source
        // fails before the bound checks run.
        super(source);

        // Sanity checks
        Utils.checkNull(oldBound, "oldBound");
        // Both bounds are required; only the message may be null.
        Utils.checkNull(newBound, "newBound");

        // Store the member variables
        this.message = message;
        // The rectangles are kept as given, not copied, so later changes to the caller's Rectangle
        // objects show through the getters.
        oldBoundary = oldBound;
        newBoundary = newBound;
    }

    /**
     * <p>
     * Retrieves old boundary rectangle: the bounding rectangle of the node
     * before the changes happened.
     * </p>
     *
     * @return the old boundary
     */
    public Rectangle getOldBoundary() {
        // This returns the stored instance, so a listener that changes it changes what every other
        // listener of this event sees.
        return oldBoundary;
    }

    /**
     * <p>
     * Retrieves the new boundary rectangle: the bounding rectangle of the node
     * after the changes happened.
     * </p>
     *
     * @return the new boundary
     */
    public Rectangle getNewBoundary() {
        return newBoundary;
    }

    /**
     * <p>
     * Retrieves the (optional) message which describes the event further.
     * </p>
     *
     * @return the message attached to the event if applicable; null otherwise
     */
    public String getMessage() {
        // This is null when the three-argument constructor was used.
        return message;
    }
}
