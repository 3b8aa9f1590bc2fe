package com.galvonor.gui.diagramviewer;

/**
 * <p>
 * The diagram viewer. It owns the one text input box that its diagram views use for inline text editing.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is immutable, but the text input box it holds is not thread-safe.
 * </p>
 */
public class DiagramViewer {

    /**
     * The text input box shared by the views of this viewer. Created in the constructor, never null.
     */
    private final TextInputBox textInputBox = new TextInputBox();

    /**
     * Creates a new diagram viewer with its text input box.
     */
    public DiagramViewer() {
    }

    /**
     * Gets the text input box of this viewer.
     *
     * @return the text input box, never null
     */
    public TextInputBox getTextInputBox() {
        // Always the same box, so all views of this viewer share one text input box.
        return textInputBox;
    }
}
