package com.galvonor.gui.diagramviewer.event;

import java.util.EventObject;

/**
 * <p>
 * The event that signals that a new element is added to a diagram.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is immutable and thread-safe.
 * </p>
 */
public class AddNewElementEvent extends EventObject {

    /**
     * Creates a new event.
     *
     * @param source the event source
     * @throws IllegalArgumentException if source is null
     */
    public AddNewElementEvent(Object source) {
        // EventObject rejects a null source with an IllegalArgumentException.
        super(source);
    }
}
