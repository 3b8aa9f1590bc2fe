package com.galvonor.gui.diagramviewer.uml.usecaseelements;

import com.galvonor.gui.diagramviewer.uml.usecaseelements.event.TextChangeEvent;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.event.TextChangeListener;

import javax.swing.JLabel;

/**
 * <p>
 * A text field of a diagram element: a label that shows the element's text and tells its listeners when the text
 * changes.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is a Swing component and is not thread-safe.
 * </p>
 */
public class TextField extends JLabel {

    /**
     * Creates a new text field showing the given text.
     *
     * @param text the text to show
     */
    public TextField(String text) {
        super(text);
    }

    /**
     * Adds a listener of the changes of the text.
     *
     * @param listener the listener to add
     * @throws IllegalArgumentException if listener is null
     */
    public void addTextChangeListener(TextChangeListener listener) {
        // Rejects a null listener, so notifyTextChange never meets one.
        Utils.checkNull(listener, "listener");
        listenerList.add(TextChangeListener.class, listener);
    }

    /**
     * Shows the new text and tells the listeners of the change.
     *
     * @param text the new text
     */
    public void notifyTextChange(String text) {
        // The label shows the new text before the listeners are told, so a listener that reads it
        // sees the new value.
        setText(text);
        TextChangeEvent evt = new TextChangeEvent(this, text);
        // getListeners returns a new array, so listeners added or removed during the loop do not
        // change this round.
        for (TextChangeListener listener : listenerList.getListeners(TextChangeListener.class)) {
            listener.textChange(evt);
        }
    }
}
