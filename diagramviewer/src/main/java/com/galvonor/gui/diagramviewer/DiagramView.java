package com.galvonor.gui.diagramviewer;

import javax.swing.JComponent;

/**
 * <p>
 * A view of a diagram, shown by a diagram viewer. The diagram's elements are its children.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is a Swing component and is not thread-safe.
 * </p>
 */
public class DiagramView extends JComponent {

    /**
     * The viewer that shows this view. Set in the constructor, never null.
     */
    private final DiagramViewer viewer;

    /**
     * Creates a new view for the given viewer.
     *
     * @param viewer the viewer that shows this view
     * @throws IllegalArgumentException if viewer is null
     */
    public DiagramView(DiagramViewer viewer) {
        // Rejected here, and the field is final, so getViewer never returns null.
        if (viewer == null) {
            throw new IllegalArgumentException("viewer cannot be null.");
        }
        this.viewer = viewer;
    }

    /**
     * Gets the viewer that shows this view.
     *
     * @return the viewer, never null
     */
    public DiagramViewer getViewer() {
        return viewer;
    }
}
