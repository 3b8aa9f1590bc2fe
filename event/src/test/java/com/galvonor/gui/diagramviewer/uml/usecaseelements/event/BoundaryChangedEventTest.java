/*
 * Checks that a boundary change event returns the very source and rectangles it was given. The
 * three-argument form has no message, while the four-argument form keeps one. Either null bound is
 * refused with an IllegalArgumentException that names it.
 */
package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.galvonor.gui.diagramviewer.elements.Node;

import java.awt.Rectangle;

import org.junit.Test;

/**
 * Tests BoundaryChangedEvent.
 */
public class BoundaryChangedEventTest {

    /**
     * The event carries the bounds and the optional message, and rejects null bounds.
     */
    @Test
    public void carriesBoundsAndRejectsNullBounds() {
        Node node = new Node();
        Rectangle oldBound = new Rectangle(0, 0, 10, 10);
        Rectangle newBound = new Rectangle(5, 5, 20, 20);
        BoundaryChangedEvent evt = new BoundaryChangedEvent(node, oldBound, newBound);
        assertSame(node, evt.getSource());
        assertSame(oldBound, evt.getOldBoundary());
        assertSame(newBound, evt.getNewBoundary());
        assertNull(evt.getMessage());
        assertEquals("moved", new BoundaryChangedEvent(node, oldBound, newBound, "moved").getMessage());

        // Each row nulls one bound, at the same index as its name in names, so row 0 must fail
        // with "oldBound cannot be null." and row 1 with "newBound cannot be null."
        Rectangle[][] bad = {{null, newBound}, {oldBound, null}};
        String[] names = {"oldBound", "newBound"};
        for (int i = 0; i < bad.length; i++) {
            try {
                new BoundaryChangedEvent(node, bad[i][0], bad[i][1], "moved");
                fail(names[i] + " null was accepted");
            } catch (IllegalArgumentException e) {
                assertEquals(names[i] + " cannot be null.", e.getMessage());
            }
        }
    }
}
