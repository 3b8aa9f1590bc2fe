package com.galvonor.gui.diagramviewer.elements;

import javax.swing.JComponent;

/**
 * <p>
 * A node of a diagram: the component, inside a diagram view, that holds the text fields of an element.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is a Swing component and is not thread-safe.
 * </p>
 */
public class Node extends JComponent {
}
