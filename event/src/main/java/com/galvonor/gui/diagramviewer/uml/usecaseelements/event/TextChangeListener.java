package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import java.util.EventListener;

/**
 * <p>
 * Listener for text change events. Refer to the documentation of the event type for more details.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> The implementing classes must be thread-safe.
 * </p>
 */
public interface TextChangeListener extends EventListener {

    /**
     * <p>
     * Signal that the text on the accompanying node has changed.
     * </p>
     *
     * @param evt the event to check
     */
    void textChange(TextChangeEvent evt);
}
