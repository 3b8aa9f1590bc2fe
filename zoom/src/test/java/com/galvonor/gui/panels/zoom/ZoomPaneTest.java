package com.galvonor.gui.panels.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Tests for ZoomPane and AffineZoomTransform.
 */
public class ZoomPaneTest {

    /**
     * The frame shown by a test, disposed after it.
     */
    private JFrame frame;

    /**
     * Disposes the frame of the test.
     */
    @After
    public void tearDown() {
        // Tests that never show a pane leave the frame null.
        if (frame != null) {
            frame.dispose();
        }
    }

    /**
     * Creates a transform with the given zoom factor.
     *
     * @param factor the zoom factor
     * @return the transform
     */
    private static AffineZoomTransform zoom(double factor) {
        AffineZoomTransform transform = new AffineZoomTransform(new AffineTransform());
        transform.setZoomFactor(factor);
        return transform;
    }

    /**
     * Shows the pane in a frame and waits until it is shown.
     *
     * @param pane the pane to show
     * @throws Exception if the wait fails
     */
    private void show(final ZoomPane pane) throws Exception {
        // The frame is built and shown on the event dispatch thread, and kept in the field so that
        // tearDown disposes it.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = new JFrame();
                frame.add(pane);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    /**
     * Creates a mouse event on the given component.
     *
     * @param source the component
     * @param id the event id
     * @param x the x coordinate
     * @param y the y coordinate
     * @return the event
     */
    private static MouseEvent mouse(Component source, int id, int x, int y) {
        // Time and modifiers 0, one click, no popup trigger, left button.
        return new MouseEvent(source, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
    }

    /**
     * The preferred size is the component's scaled by the factor.
     */
    @Test
    public void preferredSizeFollowsFactor() {
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(200, 100));
        ZoomPane pane = new ZoomPane(panel, zoom(1.5));
        // 200 * 1.5 = 300 and 100 * 1.5 = 150.
        assertEquals(new Dimension(300, 150), pane.getPreferredSize());
        pane.setZoomFactor(1);
        assertEquals(new Dimension(200, 100), pane.getPreferredSize());
    }

    /**
     * The component is a child in both modes, shown without zoom and hidden with it.
     *
     * @throws Exception if showing fails
     */
    @Test
    public void switchingModesShowsAndHidesComponent() throws Exception {
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(50, 50));
        final ZoomPane pane = new ZoomPane(panel, zoom(2));
        show(pane);
        // The component stays a child in zoomed mode; only its visibility changes.
        assertSame(pane, panel.getParent());
        assertFalse(panel.isVisible());

        pane.setZoomFactor(1);
        // isShowing, unlike isVisible, also needs the frame to be on screen.
        assertTrue(panel.isShowing());
        pane.setZoomFactor(2);
        assertFalse(panel.isVisible());
        // A fresh transform over the identity counts as no zoom and brings the component back.
        pane.setTransform(new AffineZoomTransform(new AffineTransform()));
        assertTrue(panel.isShowing());

        JPanel other = new JPanel();
        ZoomPane unzoomed = new ZoomPane(other, zoom(1));
        assertSame(unzoomed, other.getParent());
        assertTrue(other.isVisible());
        // A translation alone, at factor 1, is enough to count as zoomed and hide the component.
        unzoomed.setTransform(new AffineZoomTransform(AffineTransform.getTranslateInstance(5, 5)));
        assertFalse(other.isVisible());
    }

    /**
     * A zoomed pane paints the component scaled by the transform.
     */
    @Test
    public void zoomedPanePaintsScaled() {
        JPanel panel = new JPanel() {
            protected void paintComponent(Graphics g) {
                g.setColor(Color.RED);
                g.fillRect(10, 10, 10, 10);
            }
        };
        panel.setPreferredSize(new Dimension(50, 50));
        ZoomPane pane = new ZoomPane(panel, zoom(2));
        // The pane is never shown here, so it is sized by hand to its zoomed 100 by 100, matching
        // the image.
        pane.setSize(pane.getPreferredSize());
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.createGraphics();
        pane.paint(g);
        g.dispose();
        // The red square at 10 to 20 is doubled to 20 to 40, so (35, 35) is inside it and (15,
        // 15), which was inside before scaling, is not.
        assertEquals(Color.RED.getRGB(), image.getRGB(35, 35));
        assertFalse(Color.RED.getRGB() == image.getRGB(15, 15));
    }

    /**
     * Clicks reach the deepest child at the inverse-transformed point, and a press keeps the drag and release.
     */
    @Test
    public void mouseEventsReachDeepestChild() {
        final List<String> events = new ArrayList<String>();
        JPanel panel = new JPanel(null);
        panel.setPreferredSize(new Dimension(200, 200));
        JPanel inner = new JPanel(null);
        inner.setBounds(20, 20, 100, 100);
        panel.add(inner);
        final JPanel first = new JPanel();
        first.setBounds(10, 10, 30, 30);
        JPanel second = new JPanel();
        second.setBounds(50, 50, 30, 30);
        inner.add(first);
        inner.add(second);
        MouseAdapter recorder = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                record(e, "clicked");
            }

            public void mousePressed(MouseEvent e) {
                record(e, "pressed");
            }

            public void mouseReleased(MouseEvent e) {
                record(e, "released");
            }

            public void mouseDragged(MouseEvent e) {
                record(e, "dragged");
            }

            private void record(MouseEvent e, String name) {
                events.add((e.getSource() == first ? "first " : "second ") + name + " " + e.getX() + "," + e.getY());
            }
        };
        for (JPanel child : new JPanel[] {first, second}) {
            // Both children share one recorder, so each listener is added to each child and the
            // source tells them apart.
            child.addMouseListener(recorder);
            child.addMouseMotionListener(recorder);
        }
        ZoomPane pane = new ZoomPane(panel, zoom(2));

        // (70, 70) / 2 = (35, 35) in the panel, (15, 15) in inner, (5, 5) in first
        pane.dispatchEvent(mouse(pane, MouseEvent.MOUSE_CLICKED, 70, 70));
        // (170, 180) / 2 = (85, 90) in the panel, (65, 70) in inner and (15, 20) in second, whose
        // bounds start at (50, 50).
        pane.dispatchEvent(mouse(pane, MouseEvent.MOUSE_CLICKED, 170, 180));
        pane.dispatchEvent(mouse(pane, MouseEvent.MOUSE_PRESSED, 70, 70));
        // The drag lands over second, but the press went to first, so it goes to first: (65, 70)
        // in inner less first's origin (10, 10) gives (55, 60).
        pane.dispatchEvent(mouse(pane, MouseEvent.MOUSE_DRAGGED, 170, 180));
        // The release also stays with first, the component that took the press.
        pane.dispatchEvent(mouse(pane, MouseEvent.MOUSE_RELEASED, 170, 180));

        assertEquals("[first clicked 5,5, second clicked 15,20, first pressed 5,5, first dragged 55,60, "
                + "first released 55,60]", events.toString());
    }

    /**
     * A key event on a shown zoomed pane reaches the zoom component.
     *
     * @throws Exception if showing fails
     */
    @Test
    public void keyEventReachesZoomComponent() throws Exception {
        final List<KeyEvent> events = new ArrayList<KeyEvent>();
        JPanel panel = new JPanel();
        panel.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                events.add(e);
            }
        });
        ZoomPane pane = new ZoomPane(panel, zoom(2));
        show(pane);
        pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
        assertEquals(1, events.size());
        assertSame(panel, events.get(0).getSource());
    }

    /**
     * A repaint of the zoom component, or of a component inside it, marks the whole pane dirty.
     *
     * @throws Exception if showing fails
     */
    @Test
    public void repaintOfComponentMarksPaneDirty() throws Exception {
        final JPanel panel = new JPanel();
        final JLabel child = new JLabel("child");
        panel.add(child);
        panel.setPreferredSize(new Dimension(50, 50));
        final ZoomPane pane = new ZoomPane(panel, zoom(2));
        show(pane);
        final boolean[] dirty = new boolean[2];
        // The repaint manager is queried and changed on the event dispatch thread.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                RepaintManager manager = RepaintManager.currentManager(pane);
                panel.repaint();
                dirty[0] = manager.isCompletelyDirty(pane);
                // Cleaning the pane in between makes the second check depend on the child's
                // repaint alone.
                manager.markCompletelyClean(pane);
                child.repaint();
                dirty[1] = manager.isCompletelyDirty(pane);
            }
        });
        assertTrue(dirty[0]);
        assertTrue(dirty[1]);
    }

    /**
     * Closed panes take their repaint managers out again, whether their managers are wrapped or not.
     *
     * @throws Exception if showing fails
     */
    @Test
    public void closedPanesLeaveRepaintManager() throws Exception {
        // Taken before any pane is shown, so it is the manager that must come back.
        RepaintManager before = RepaintManager.currentManager(new JPanel());
        show(new ZoomPane(new JPanel(), zoom(2)));
        JFrame first = frame;
        show(new ZoomPane(new JPanel(), zoom(2)));
        // The first frame is closed while the second pane is still shown, so removal must work out
        // of the order of installation.
        first.dispose();
        frame.dispose();
        assertSame(before, RepaintManager.currentManager(new JPanel()));
    }

    /**
     * The inverse transform maps a point back and keeps the other attributes of the event.
     */
    @Test
    public void applyInverseTransformMapsPointBack() {
        AffineZoomTransform transform = new AffineZoomTransform(AffineTransform.getTranslateInstance(10, 20));
        transform.setZoomFactor(2);
        JPanel source = new JPanel();
        MouseEvent evt = new MouseEvent(source, MouseEvent.MOUSE_PRESSED, 7, 0, 30, 60, 2, true,
                MouseEvent.BUTTON3);
        MouseEvent converted = transform.applyInverseTransform(evt);
        // The expected point is (30 - 10) / 2 = 10 and (60 - 20) / 2 = 20: the translation is
        // taken off before the factor is divided out.
        assertEquals(10, converted.getX());
        assertEquals(20, converted.getY());
        assertSame(source, converted.getSource());
        assertEquals(MouseEvent.MOUSE_PRESSED, converted.getID());
        assertEquals(7, converted.getWhen());
        assertEquals(2, converted.getClickCount());
        assertTrue(converted.isPopupTrigger());
        assertEquals(MouseEvent.BUTTON3, converted.getButton());
        assertFalse(transform.isNoZoom());
    }

    /**
     * Bad factors, null arguments and singular transforms are rejected.
     */
    @Test
    public void badArgumentsAreRejected() {
        final ZoomPane pane = new ZoomPane(new JPanel(), zoom(1));
        // A separate transform, so rejected calls on it leave the pane's own transform alone.
        final AffineZoomTransform transform = zoom(1);
        List<Runnable> calls = new ArrayList<Runnable>();
        calls.add(new Runnable() {
            public void run() {
                pane.setZoomFactor(0);
            }
        });
        calls.add(new Runnable() {
            public void run() {
                transform.setZoomFactor(-1);
            }
        });
        calls.add(new Runnable() {
            public void run() {
                new ZoomPane(null, transform);
            }
        });
        calls.add(new Runnable() {
            public void run() {
                new ZoomPane(new JPanel(), null);
            }
        });
        calls.add(new Runnable() {
            public void run() {
                pane.setTransform(null);
            }
        });
        calls.add(new Runnable() {
            public void run() {
                new AffineZoomTransform(null);
            }
        });
        calls.add(new Runnable() {
            public void run() {
                // A zero x scale makes the transform singular, with no inverse.
                new AffineZoomTransform(AffineTransform.getScaleInstance(0, 1));
            }
        });
        calls.add(new Runnable() {
            public void run() {
                transform.applyInverseTransform(null);
            }
        });
        // Each call must throw IllegalArgumentException with a message; any other exception, or
        // none, fails the test.
        for (int i = 0; i < calls.size(); i++) {
            try {
                calls.get(i).run();
                fail("call " + i + " was not rejected");
            } catch (IllegalArgumentException e) {
                assertNotNull(e.getMessage());
            }
        }
        // The rejected factor of 0 must leave the pane's factor unchanged at 1.
        assertEquals(1, pane.getZoomFactor(), 0);
    }
}
