package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvonor.gui.diagramviewer.DiagramView;
import com.galvonor.gui.diagramviewer.DiagramViewer;
import com.galvonor.gui.diagramviewer.TextInputBox;
import com.galvonor.gui.diagramviewer.elements.Node;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.TextField;
import com.galvonor.gui.panels.zoom.AffineZoomTransform;
import com.galvonor.gui.panels.zoom.ZoomPane;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the inline text editing of a text field in a zoomed diagram view.
 */
public class EditBoxTriggerTest {

    /**
     * The frame holding the zoom pane.
     */
    private JFrame frame;

    /**
     * The zoom pane around the view, zoomed by 1.5.
     */
    private ZoomPane pane;

    /**
     * The text input box of the viewer.
     */
    private TextInputBox box;

    /**
     * The edited text field.
     */
    private TextField field;

    /**
     * The texts told to the field's text change listener.
     */
    private final List<String> changes = new ArrayList<String>();

    /**
     * Shows a field at (30, 40) of a view in a pane zoomed by 1.5.
     *
     * @throws Exception if showing fails
     */
    @Before
    public void setUp() throws Exception {
        // Everything is built on the event dispatch thread, and invokeAndWait makes sure the frame
        // is showing before any test clicks it.
        SwingUtilities.invokeAndWait(() -> {
            DiagramViewer viewer = new DiagramViewer();
            box = viewer.getTextInputBox();
            DiagramView view = new DiagramView(viewer);
            view.setPreferredSize(new Dimension(300, 200));
            Node node = new Node();
            // Node at (20, 30) plus field at (10, 10) puts the field at (30, 40) in the view,
            // which the box position check relies on.
            node.setBounds(20, 30, 150, 60);
            field = new TextField("Actor");
            field.setBounds(10, 10, 100, 20);
            field.addMouseListener(new EditBoxTrigger(field));
            // Records every text the field reports, so a test can tell one change from two.
            field.addTextChangeListener(evt -> changes.add(evt.getText()));
            node.add(field);
            view.add(node);
            AffineZoomTransform transform = new AffineZoomTransform(new AffineTransform());
            // Every expected number in click and in the box position check is scaled by this 1.5;
            // changing it means changing them.
            transform.setZoomFactor(1.5);
            pane = new ZoomPane(view, transform);
            frame = new JFrame();
            frame.add(pane);
            frame.pack();
            // getLocationOnScreen works only on a component that is showing, so the frame must be
            // visible.
            frame.setVisible(true);
        });
    }

    /**
     * Disposes the frame.
     *
     * @throws Exception if disposing fails
     */
    @After
    public void tearDown() throws Exception {
        // Each test gets a fresh frame, so one test's box or field state can't leak into the next.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Clicks the pane over the field.
     *
     * @param button the mouse button
     * @param count the click count
     * @throws Exception if the click fails
     */
    private void click(int button, int count) throws Exception {
        // (60, 70) / 1.5 = (40, 46) in the view, (10, 6) in the field
        SwingUtilities.invokeAndWait(() -> pane.dispatchEvent(
                new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 0, 0, 60, 70, count, false, button)));
    }

    /**
     * Presses a key in the box's text area after setting its text.
     *
     * @param text the text to set
     * @param keyCode the key to press
     * @throws Exception if the key fails
     */
    private void type(String text, int keyCode) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The text area is taken to be the box's first child; the tests break if the box's
            // layout changes.
            JTextArea area = (JTextArea) box.getComponent(0);
            area.setText(text);
            // Only KEY_PRESSED is sent, with no typed or released event, so the box must act on
            // the press of Enter or Escape.
            area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
        });
    }

    /**
     * A double click opens the box at the scaled place; Enter updates the field once and removes the listener.
     *
     * @throws Exception if the GUI fails
     */
    @Test
    public void doubleClickEditsFieldAndEnterUpdatesIt() throws Exception {
        click(MouseEvent.BUTTON1, 2);
        assertTrue(box.isVisible());
        assertFalse(field.isVisible());
        Point paneOrigin = pane.getLocationOnScreen();
        Point boxOrigin = box.getLocationOnScreen();
        // the field is at (30, 40) in the view: (45, 60) at zoom 1.5
        assertEquals(new Point(paneOrigin.x + 45, paneOrigin.y + 60), boxOrigin);
        JTextArea area = (JTextArea) box.getComponent(0);
        assertEquals("Actor", area.getText());
        // The whole old text is selected when the box opens, so typing replaces it instead of
        // appending to it.
        assertEquals("Actor", area.getSelectedText());

        type("User", KeyEvent.VK_ENTER);
        assertEquals("User", field.getText());
        assertEquals("[User]", changes.toString());
        assertTrue(field.isVisible());
        assertFalse(box.isVisible());

        // the one-shot listener is gone: a later entry in the box leaves the field alone
        SwingUtilities.invokeAndWait(() -> box.show(pane, 0, 0));
        // The box is reopened directly, not through the trigger, so only a listener left over from
        // the first edit could still change the field.
        type("Other", KeyEvent.VK_ENTER);
        assertEquals("User", field.getText());
        assertEquals("[User]", changes.toString());
    }

    /**
     * Escape shows the field again with its old text.
     *
     * @throws Exception if the GUI fails
     */
    @Test
    public void escapeLeavesText() throws Exception {
        click(MouseEvent.BUTTON1, 2);
        type("User", KeyEvent.VK_ESCAPE);
        // Escape leaves the text as it was, even though the area already held "User".
        assertEquals("Actor", field.getText());
        assertTrue(changes.isEmpty());
        assertTrue(field.isVisible());
        assertFalse(box.isVisible());
    }

    /**
     * A single click or a double click of another button opens nothing.
     *
     * @throws Exception if the GUI fails
     */
    @Test
    public void otherClicksOpenNothing() throws Exception {
        // A single click of the first button is not enough to open the box.
        click(MouseEvent.BUTTON1, 1);
        // A double click of another button opens nothing either.
        click(MouseEvent.BUTTON3, 2);
        // This is checked after both clicks, so the box opening on either one fails the test.
        assertFalse(box.isVisible());
        assertTrue(field.isVisible());
    }
}
