package com.galvonor.gui.diagramviewer.event;

import java.util.EventListener;

/**
 * <p>
 * Listener for the events that signal that a diagram view is scrolled.
 * </p>
 */
public interface ScrollListener extends EventListener {

    /**
     * Signals that a diagram view is scrolled.
     *
     * @param evt the event
     */
    void diagramViewScrolled(ScrollEvent evt);
}
