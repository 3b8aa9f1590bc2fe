package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import com.galvonor.gui.diagramviewer.TextInputBox;
import com.galvonor.gui.diagramviewer.event.TextInputEvent;
import com.galvonor.gui.diagramviewer.event.TextInputListener;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.TextField;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.Utils;

/**
 * <p>
 * An extension of the text input listener that removes itself from the text
 * box and shows the text field again after the text box is accepted or
 * cancelled.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is mutable and not thread-safe.
 * </p>
 */
public class EditBoxListener implements TextInputListener {
    /**
     * The text field that this listener listens on.
     */
    private final TextField textField;

    /**
     * The constructor accepts a text field.
     *
     * @param textField the text field that the text box pops up next to.
     */
    public EditBoxListener(TextField textField) {
        // Necessary sanity checks
        Utils.checkNull(textField, "textField");

        // Store the fields
        this.textField = textField;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.galvonor.gui.diagramviewer.event.TextInputListener#textEntered(com.galvonor.gui.diagramviewer.event.TextInputEvent)
     */
    public void textEntered(TextInputEvent evt) {
        // Ignore null events
        if (evt == null) {
            // A null event leaves this listener registered and the text field's visibility
            // unchanged.
            return;
        }

        // Remove this listener from the text box
        removeListener(evt);

        // The user pressed OK; copy the value to the text field
        textField.notifyTextChange(evt.getText());

        // Make the text field visible again
        textField.setVisible(true);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.galvonor.gui.diagramviewer.event.TextInputListener#textCancelled(com.galvonor.gui.diagramviewer.event.TextInputEvent)
     */
    public void textCancelled(TextInputEvent evt) {
        // Ignore null events
        if (evt == null) {
            // A null event leaves this listener registered and the text field's visibility
            // unchanged.
            return;
        }

        // Remove this listener from the text box
        removeListener(evt);

        // Make the text field visible again
        textField.setVisible(true);
    }

    /**
     * <p>
     * Separate method to make the code a little bit more readable.
     * </p>
     *
     * @param event the event to get the source from
     */
    private void removeListener(TextInputEvent event) {
        // Sanity checks
        if (!(event.getSource() instanceof TextInputBox)) {
            // If the source is not a TextInputBox, nothing is removed, but the text field is still
            // shown again.
            return;
        }

        // Remove the listener
        TextInputBox source = (TextInputBox) event.getSource();
        // Each edit adds a fresh listener, so removing it makes it one-shot. A listener left on
        // the shared box would also copy the text of later edits into this text field.
        source.removeTextInputListener(this);
    }
}
