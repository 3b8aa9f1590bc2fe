/*
 * Checks that a PopupMenuTrigger added as a mouse listener shows the panel's component popup menu
 * for a right-button click and for no other. Clicks are sent straight to the panel with
 * dispatchEvent on the event dispatch thread, and the menu's visibility is read after each one.
 */
package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Tests PopupMenuTrigger.
 */
public class PopupMenuTriggerTest {

    /**
     * The component popup menu is shown for a click of the right button and for no other.
     *
     * @throws Exception if the GUI fails
     */
    @Test
    public void rightButtonShowsPopupMenu() throws Exception {
        JFrame frame = new JFrame();
        JPanel panel = new JPanel();
        JPopupMenu menu = new JPopupMenu();
        menu.add("Delete");
        SwingUtilities.invokeAndWait(() -> {
            panel.setPreferredSize(new Dimension(200, 200));
            panel.setComponentPopupMenu(menu);
            panel.addMouseListener(new PopupMenuTrigger());
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
        });
        try {
            // The no-button, left and middle clicks come first, while the menu is still hidden, so
            // a menu shown by any of them fails at once.
            for (int button : new int[] {MouseEvent.NOBUTTON, MouseEvent.BUTTON1, MouseEvent.BUTTON2}) {
                SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(
                        new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false, button)));
                assertFalse("button " + button, menu.isVisible());
            }
            SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(
                    new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON3)));
            // The right-button click comes last, so a visible menu here can only come from it.
            assertTrue(menu.isVisible());
        } finally {
            // Disposing in finally closes the frame even when an assertion fails.
            SwingUtilities.invokeAndWait(() -> frame.dispose());
        }
    }
}
