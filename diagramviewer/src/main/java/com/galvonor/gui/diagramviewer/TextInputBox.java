package com.galvonor.gui.diagramviewer;

import com.galvonor.gui.diagramviewer.event.TextInputEvent;
import com.galvonor.gui.diagramviewer.event.TextInputListener;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * <p>
 * A popup box in which the user edits a text inline. Its first child is the <code>JTextArea</code> that holds
 * the text. Enter tells the listeners that the text was entered; Escape, or any other closing of the box, tells
 * them that it was cancelled. The box hides after either.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is a Swing component and is not thread-safe.
 * </p>
 */
public class TextInputBox extends JPopupMenu {

    /**
     * The text area that holds the edited text. Created in the constructor, never null.
     */
    private final JTextArea textArea = new JTextArea();

    /**
     * The listeners told of the entered or cancelled text. Never null, never holds null.
     */
    private final List<TextInputListener> listeners = new ArrayList<TextInputListener>();

    /**
     * Whether Enter closed the box, rather than Escape or any other closing.
     */
    private boolean entered;

    /**
     * Creates a new text input box holding an empty text area.
     */
    public TextInputBox() {
        // Added first, so the text area is the box's first child.
        add(textArea);
        // Bound in the text area's own input map, so Enter ends the editing instead of starting a
        // new line.
        bindKey(KeyEvent.VK_ENTER, true);
        bindKey(KeyEvent.VK_ESCAPE, false);
        addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // Reset on every showing, so an earlier Enter cannot turn a later closing into an
                // entry.
                entered = false;
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                // Every way of hiding the box passes here, so each hiding is reported to the
                // listeners once.
                fireTextInputEvent();
            }

            // Left empty because a cancelled box also hides and is reported above. Reporting here
            // too would tell the listeners twice.
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    /**
     * Binds a key of the text area to hiding the box.
     *
     * @param keyCode the key code
     * @param enter whether the key enters the text rather than cancelling it
     */
    private void bindKey(int keyCode, final boolean enter) {
        String name = enter ? "textEntered" : "textCancelled";
        textArea.getInputMap().put(KeyStroke.getKeyStroke(keyCode, 0), name);
        textArea.getActionMap().put(name, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Set before hiding, because hiding fires the event that reads this flag.
                entered = enter;
                setVisible(false);
            }
        });
    }

    /**
     * Tells the listeners, as the box hides, that its text was entered or cancelled. A listener may remove itself
     * while it is told.
     */
    private void fireTextInputEvent() {
        // The text is taken as the box hides.
        TextInputEvent evt = new TextInputEvent(this, textArea.getText());
        // Iterating over a copy lets a listener remove itself without a
        // ConcurrentModificationException.
        for (TextInputListener listener : listeners.toArray(new TextInputListener[listeners.size()])) {
            if (entered) {
                listener.textEntered(evt);
            } else {
                listener.textCancelled(evt);
            }
        }
    }

    /**
     * Sets the text of the text area.
     *
     * @param text the text to edit
     */
    public void setText(String text) {
        textArea.setText(text);
    }

    /**
     * Adds a listener of the entered or cancelled text.
     *
     * @param listener the listener to add
     * @throws IllegalArgumentException if listener is null
     */
    public void addTextInputListener(TextInputListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null.");
        }
        // A listener added twice is told twice.
        listeners.add(listener);
    }

    /**
     * Removes a listener of the entered or cancelled text.
     *
     * @param listener the listener to remove
     * @throws IllegalArgumentException if listener is null
     */
    public void removeTextInputListener(TextInputListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null.");
        }
        // Removes one occurrence. A listener that was never added is ignored.
        listeners.remove(listener);
    }
}
