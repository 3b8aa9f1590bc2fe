package com.galvonor.example;

import com.galvonor.gui.diagramviewer.DiagramView;
import com.galvonor.gui.diagramviewer.DiagramViewer;
import com.galvonor.gui.diagramviewer.elements.Node;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.TextField;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.event.EditBoxTrigger;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.event.PopupMenuTrigger;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.event.TextChangeEvent;
import com.galvonor.gui.diagramviewer.uml.usecaseelements.event.TextChangeListener;
import com.galvonor.gui.panels.zoom.AffineZoomTransform;
import com.galvonor.gui.panels.zoom.ZoomPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.AffineTransform;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * <p>
 * Shows a diagram view zoomed by the factor given on the command line (1.5 when none is given), holding a node
 * with a text field: a double click edits the text inline, a click of the right button shows a popup menu.
 * </p>
 */
public final class DiagramEditingExample {

    /**
     * Private constructor to prevent this class to be instantiated.
     */
    private DiagramEditingExample() {
    }

    /**
     * Shows the zoomed view in a frame.
     *
     * @param args the zoom factor, optional
     */
    public static void main(String[] args) {
        // A non-numeric argument makes parseDouble throw NumberFormatException before any window
        // is shown; arguments after the first are ignored.
        final double zoomFactor = args.length > 0 ? Double.parseDouble(args[0]) : 1.5;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                DiagramView view = new DiagramView(new DiagramViewer());
                view.setPreferredSize(new Dimension(300, 200));
                Node node = new Node();
                // Node at (40, 40) plus field at (10, 20) puts the field at (50, 60) in the view,
                // shown at (75, 90) at the default zoom of 1.5.
                node.setBounds(40, 40, 160, 60);
                node.setBorder(BorderFactory.createLineBorder(Color.BLACK));
                TextField field = new TextField("Customer");
                field.setBounds(10, 20, 140, 20);
                // Both triggers listen on the same field: a double click edits the text, a
                // right-button click shows the menu.
                field.addMouseListener(new EditBoxTrigger(field));
                field.addMouseListener(new PopupMenuTrigger());
                JPopupMenu menu = new JPopupMenu();
                menu.add("Delete");
                // PopupMenuTrigger shows only the popup menu set on the clicked component itself,
                // so without this line a right-button click shows nothing.
                field.setComponentPopupMenu(menu);
                field.addTextChangeListener(new TextChangeListener() {
                    public void textChange(TextChangeEvent evt) {
                        System.out.println("Text changed to " + evt.getText());
                    }
                });
                node.add(field);
                view.add(node);

                AffineZoomTransform transform = new AffineZoomTransform(new AffineTransform());
                // The factor is passed on as given, with no range check here.
                transform.setZoomFactor(zoomFactor);
                JFrame frame = new JFrame("Diagram editing");
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.add(new ZoomPane(view, transform));
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
}
