package com.galvonor.gui.diagramviewer;

import java.awt.Graphics;

/**
 * <p>
 * Renders the grid of a diagram view.
 * </p>
 */
public interface GridRenderer {

    /**
     * Renders the grid of the given view.
     *
     * @param g the graphics to render with
     * @param dv the view whose grid is rendered
     */
    void renderGrid(Graphics g, DiagramView dv);
}
