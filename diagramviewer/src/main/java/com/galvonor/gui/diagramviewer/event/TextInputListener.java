package com.galvonor.gui.diagramviewer.event;

import java.util.EventListener;

/**
 * <p>
 * Listener for the text entered in, or cancelled from, a text input box.
 * </p>
 */
public interface TextInputListener extends EventListener {

    /**
     * Signals that the user entered the text of the box.
     *
     * @param evt the event holding the entered text
     */
    void textEntered(TextInputEvent evt);

    /**
     * Signals that the user closed the box without entering its text.
     *
     * @param evt the event holding the text of the box
     */
    void textCancelled(TextInputEvent evt);
}
