package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import com.galvonor.gui.diagramviewer.uml.usecaseelements.TextField;

import java.util.EventObject;

/**
 * <p>
 * This event signals that the text of a text field has changed.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is immutable and thread-safe.
 * </p>
 */
public class TextChangeEvent extends EventObject {

    /**
     * The new text of the field.
     */
    private final String text;

    /**
     * Constructs an instance of this class with the changed field and its new text.
     *
     * @param source the text field whose text changed
     * @param text the new text
     * @throws IllegalArgumentException if source is null
     */
    public TextChangeEvent(TextField source, String text) {
        // EventObject throws IllegalArgumentException for a null source, which is the only check
        // the documented throw relies on.
        super(source);
        // The text is not checked and may be null or empty.
        this.text = text;
    }

    /**
     * Retrieves the new text of the field.
     *
     * @return the new text
     */
    public String getText() {
        return text;
    }
}
