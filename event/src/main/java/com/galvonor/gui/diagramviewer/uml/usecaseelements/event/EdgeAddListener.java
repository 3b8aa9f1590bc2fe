package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import java.util.EventListener;

/**
 * <p>
 * Listener for edge add events. Refer to the documentation of the event type
 * for more details.
 * </p>
 */
public interface EdgeAddListener extends EventListener {
    /**
     * <p>
     * Signal that an edge has been added to the accompanying diagram.
     * </p>
     *
     * @param evt the event to check
     */
    void edgeAdd(EdgeAddEvent evt);
}
