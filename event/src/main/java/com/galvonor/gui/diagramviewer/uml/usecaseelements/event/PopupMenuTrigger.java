package com.galvonor.gui.diagramviewer.uml.usecaseelements.event;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Shows the component popup menu of the clicked component, if it has one,
 * when the right (secondary) mouse button is clicked.
 *
 */
public class PopupMenuTrigger extends MouseAdapter {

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
        // Must be a click of the right (secondary) mouse button
        else if (evt.getButton() != MouseEvent.BUTTON3) {
            // Only BUTTON3 clicks get past this point. Clicks with other buttons, or with no
            // button, return here.
            return;
        }
        // So that getComponentPopupMenu method may be called..
        else if (!(evt.getSource() instanceof JComponent)) {
            return;
        }
        // Get the popup menu
        JPopupMenu popupMenu = ((JComponent) evt.getSource())
                .getComponentPopupMenu();

        // Show the popup menu only if the component has one
        if (popupMenu != null) {
            // The click point is in the source component's coordinates, which matches the invoker
            // passed to show.
            popupMenu.show((JComponent) evt.getSource(), evt.getPoint().x,
                    evt.getPoint().y);
        }
    }
}
