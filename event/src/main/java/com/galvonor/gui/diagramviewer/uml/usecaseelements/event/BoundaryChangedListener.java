package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import java.util.EventListener;

/**
 * <p>
 * A listener for events signifying a change on the boundary of an element.
 * </p>
 *
 */
public interface BoundaryChangedListener extends EventListener {
    /**
     * <p>
     * Signal that the boundary of an element has changed.
     * </p>
     *
     * @param evt the event
     */
    void boundaryChanged(BoundaryChangedEvent evt);
}
