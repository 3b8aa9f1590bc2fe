package com.galvonor.gui.diagramviewer.event;

import java.util.EventListener;

/**
 * <p>
 * Listener for the events that signal that a diagram view is zoomed.
 * </p>
 */
public interface ZoomListener extends EventListener {

    /**
     * Signals that a diagram view is zoomed.
     *
     * @param evt the event
     */
    void diagramViewZoomed(ZoomEvent evt);
}
