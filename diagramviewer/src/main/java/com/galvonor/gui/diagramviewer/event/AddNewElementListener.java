package com.galvonor.gui.diagramviewer.event;

import java.util.EventListener;

/**
 * <p>
 * Listener for the events that signal that a new element is added to a diagram.
 * </p>
 */
public interface AddNewElementListener extends EventListener {

    /**
     * Signals that a new element is added to a diagram.
     *
     * @param evt the event
     */
    void addNewElement(AddNewElementEvent evt);
}
