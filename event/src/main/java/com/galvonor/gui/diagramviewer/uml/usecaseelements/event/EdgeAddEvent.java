package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import java.util.EventObject;

/**
 * <p>
 * This event signals that an edge has been added to the accompanying diagram.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is immutable and thread-safe.
 * </p>
 */
public class EdgeAddEvent extends EventObject {

    /**
     * Constructs an instance of this class with the specified source.
     *
     * @param source the event source
     * @throws IllegalArgumentException if source is null
     */
    public EdgeAddEvent(Object source) {
        // EventObject throws IllegalArgumentException for a null source, so no check is needed
        // here.
        super(source);
    }
}
