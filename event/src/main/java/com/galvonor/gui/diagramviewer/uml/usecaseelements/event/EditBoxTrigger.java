package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import com.galvonor.gui.diagramviewer.DiagramView;
import com.galvonor.gui.diagramviewer.DiagramViewer;
import com.galvonor.gui.diagramviewer.TextInputBox;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.TextField;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.Utils;
import com.galvonor.gui.panels.zoom.ZoomPane;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * <p>
 * Acts as an adapter between text fields and text input listener events. In
 * other words, when the user double clicks on a text field, an inline text
 * editor is shown so that the user can easily edit the text field's value.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is mutable and not thread-safe.
 * </p>
 */
public class EditBoxTrigger extends MouseAdapter {

    /**
     * The member variable for the text field.
     */
    private final TextField textField;

    /**
     * The constructor which needs a text field argument.
     *
     * @param textField
     *            the text field this listener will be registered on.
     * @throws IllegalArgumentException
     *             if textField is null.
     */
    public EditBoxTrigger(TextField textField) {
        // Necessary sanity checks
        Utils.checkNull(textField, "textField");

        // Store the fields
        this.textField = textField;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked(MouseEvent evt) {
        // Sanity checks
        if (evt == null) {
            return;
        }

        // React only to double left clicks
        if (evt.getButton() == MouseEvent.BUTTON1
                && evt.getClickCount() == 2) {
            // The text field which will be changed
            textField.setVisible(false);

            // Get the view as well
            DiagramView view;
            try {
                // The text field's grandparent is expected to be a DiagramView. A missing parent
                // raises NullPointerException, which is caught. A grandparent of another type
                // raises ClassCastException, which is not caught.
                view = (DiagramView) textField.getParent().getParent();
            } catch (NullPointerException npe) {
                // The text field was already hidden above, so it stays hidden on this path.
                return;
            }

            // Get the text input box
            DiagramViewer viewer = view.getViewer();
            // The viewer owns one text input box, and it is reused for every edit.
            TextInputBox textInputBox = viewer.getTextInputBox();

            // Register a listener for the text input box to copy the new value
            // to the text field
            textInputBox.addTextInputListener(new EditBoxListener(textField));

            // Set the text box text field to the current value of the text field
            textInputBox.setText(textField.getText());

            // Size the text input box
            textInputBox.setSize(textField.getPreferredSize());

            // Show the text input box
            ZoomPane zoomPane = (ZoomPane) view.getParent();

            // Get the transform information
            double zoomFactor = zoomPane.getTransform().getZoomFactor();
            // The field's origin is taken relative to the view, offset by the view's position in
            // the zoom pane, then scaled by the zoom factor. For a view at (10,20), a field at
            // (30,40) and zoom 1.5, this gives x=round(40*1.5)=60 and y=round(60*1.5)=90.
            Point pos = SwingUtilities.convertPoint(textField, 0, 0, view);
            int x = (int) Math.round((view.getX() + pos.x) * zoomFactor);
            int y = (int) Math.round((view.getY() + pos.y) * zoomFactor);

            // Show the label next to the text field (User should not perceive
            // that the origianl label changed)
            textInputBox.show(zoomPane, x, y);

            // Extra step; focus the editor component
            // by default
            JTextArea textArea = (JTextArea) textInputBox.getComponent(0);
            // The box's first child must be a JTextArea, or this cast throws. Focusing it and
            // selecting all lets typing replace the old text at once.
            textArea.requestFocus();
            textArea.selectAll();
        }
    }
}
