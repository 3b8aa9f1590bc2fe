package com.galvonor.gui.diagramviewer.event;

import com.galvonor.gui.diagramviewer.TextInputBox;

import java.util.EventObject;

/**
 * <p>
 * The event that signals that the text of a text input box was entered or cancelled.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is immutable and thread-safe.
 * </p>
 */
public class TextInputEvent extends EventObject {

    /**
     * The text of the box when the event happened.
     */
    private final String text;

    /**
     * Creates a new event.
     *
     * @param source the text input box
     * @param text the text of the box
     * @throws IllegalArgumentException if source is null
     */
    public TextInputEvent(TextInputBox source, String text) {
        // EventObject throws IllegalArgumentException for a null source.
        super(source);
        // Stored as given, so later edits of the box do not change this event's text.
        this.text = text;
    }

    /**
     * Gets the text of the box when the event happened.
     *
     * @return the text
     */
    public String getText() {
        return text;
    }
}
