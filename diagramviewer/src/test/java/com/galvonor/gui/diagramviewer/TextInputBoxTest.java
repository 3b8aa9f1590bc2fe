/*
 * Checks that hiding a shown text input box, without Enter or Escape, reaches its listeners as a
 * cancel that carries the box's text. The first listener removes itself inside its own cancel
 * callback, and the test still expects both listeners to be told, first then second.
 */
package com.galvonor.gui.diagramviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galvonor.gui.diagramviewer.event.TextInputEvent;
import com.galvonor.gui.diagramviewer.event.TextInputListener;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Tests TextInputBox.
 */
public class TextInputBoxTest {

    /**
     * Closing the box other than by Enter or Escape cancels it, and a listener may remove itself meanwhile.
     *
     * @throws Exception if the GUI fails
     */
    @Test
    public void otherClosingCancels() throws Exception {
        List<String> events = new ArrayList<String>();
        TextInputBox box = new DiagramViewer().getTextInputBox();
        box.addTextInputListener(new TextInputListener() {
            public void textEntered(TextInputEvent evt) {
                events.add("entered");
            }

            public void textCancelled(TextInputEvent evt) {
                // Removing this listener while the cancel is being delivered must not keep the
                // second listener from getting the same cancel.
                box.removeTextInputListener(this);
                events.add("first cancelled " + evt.getText());
            }
        });
        box.addTextInputListener(new MockTextInputHander() {
            public void textCancelled(TextInputEvent evt) {
                events.add("second cancelled");
            }
        });
        JFrame frame = new JFrame();
        JPanel panel = new JPanel();
        try {
            SwingUtilities.invokeAndWait(() -> {
                panel.setPreferredSize(new Dimension(200, 200));
                frame.add(panel);
                frame.pack();
                frame.setVisible(true);
                box.setText("old");
                box.show(panel, 10, 10);
                // Hiding through setVisible(false) is the closing route under test; no key is
                // pressed, so no "entered" may appear.
                box.setVisible(false);
            });
            assertFalse(box.isVisible());
            // "old" is the text set before show, so the cancel hands over the box's text as it
            // stood.
            assertEquals("[first cancelled old, second cancelled]", events.toString());
        } finally {
            SwingUtilities.invokeAndWait(() -> frame.dispose());
        }
    }
}
