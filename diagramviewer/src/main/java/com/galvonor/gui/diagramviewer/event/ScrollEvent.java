package com.galvonor.gui.diagramviewer.event;

import java.util.EventObject;

/**
 * <p>
 * The event that signals that a diagram view is scrolled.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is immutable and thread-safe.
 * </p>
 */
public class ScrollEvent extends EventObject {

    /**
     * Creates a new event.
     *
     * @param source the event source
     * @throws IllegalArgumentException if source is null
     */
    public ScrollEvent(Object source) {
        // EventObject throws IllegalArgumentException for a null source.
        super(source);
    }
}
