/*
 * Supplies a TextInputListener whose two callbacks, for entered and cancelled text, both ignore
 * their events.
 */
package com.galvonor.gui.diagramviewer;

import com.galvonor.gui.diagramviewer.event.TextInputEvent;
import com.galvonor.gui.diagramviewer.event.TextInputListener;

public class MockTextInputHander implements TextInputListener {
    public void textEntered(TextInputEvent evt) {
    }

    public void textCancelled(TextInputEvent evt) {
    }
}
