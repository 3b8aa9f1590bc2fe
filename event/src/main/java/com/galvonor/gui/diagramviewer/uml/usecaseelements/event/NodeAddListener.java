package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import java.util.EventListener;

/**
 * <p>
 * Listener for node add events. Refer to the documentation of the event type
 * for more details.
 * </p>
 *
 */
public interface NodeAddListener extends EventListener {
    /**
     * <p>
     * Signal that a node has been added to the accompanying diagram.
     * </p>
     *
     * @param evt the event to check
     */
    void nodeAdd(NodeAddEvent evt);
}
