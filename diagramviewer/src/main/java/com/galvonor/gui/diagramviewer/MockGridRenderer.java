/*
 * Supplies a GridRenderer that draws nothing on the given Graphics.
 */
package com.galvonor.gui.diagramviewer;

import java.awt.Graphics;

public class MockGridRenderer implements GridRenderer {
    public void renderGrid(Graphics g, DiagramView dv) {
    }
}
