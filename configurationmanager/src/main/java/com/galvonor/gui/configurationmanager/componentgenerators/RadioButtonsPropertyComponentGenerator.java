package com.galvonor.gui.configurationmanager.componentgenerators;

import com.galvonor.gui.configurationmanager.PropertyComponentGenerator;
import com.galvonor.gui.configurationmanager.PropertyDefinition;
import com.galvonor.gui.configurationmanager.PropertyType;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * <p>
 * Generates a <code>JPanel</code> holding one <code>JRadioButton</code> per value choice, in one
 * <code>ButtonGroup</code>, for a radio buttons property. The button of the property's value is selected, and
 * every selection is written back to the property definition. The buttons show the panel's font and colour.
 * </p>
 *
 * <p><strong>Thread Safety: </strong> This class is stateless and thread safe.
 * </p>
 */
public class RadioButtonsPropertyComponentGenerator implements PropertyComponentGenerator {

    /**
     * <p>Generates a panel of radio buttons for the given property.</p>
     *
     * @param propDefinition the property definition to generate the component for
     *
     * @return the panel of radio buttons
     */
    public JComponent generateComponent(final PropertyDefinition propDefinition) {
        // The panel holds only the radio buttons. With no value choices it is returned empty.
        JPanel panel = new JPanel();
        ButtonGroup group = new ButtonGroup();
        // Buttons are added in the iteration order of the value choices, so an ordered set fixes
        // their order on screen.
        for (final String choice : propDefinition.getValueChoices()) {
            // Only the choice equal to the property value starts selected. A null value, or one
            // that matches no choice, leaves every button unselected.
            JRadioButton button = new JRadioButton(choice, choice.equals(propDefinition.getPropertyValue()));
            // Without a font and colour of its own the button shows those set on the panel.
            button.setFont(null);
            button.setForeground(null);
            // The listener is added after the initial selection, so building the panel never
            // writes the property.
            button.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // Only SELECTED writes. Without this check, the DESELECTED event of the button
                    // losing the selection would overwrite the new value.
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        propDefinition.setPropertyValue(choice);
                    }
                }
            });
            // The group keeps at most one button selected.
            group.add(button);
            panel.add(button);
        }
        return panel;
    }

    /**
     * <p>Gets the type of the property to generate components.</p>
     *
     * @return {@link PropertyType#RADIO_BUTTONS}
     */
    public PropertyType getPropertyType() {
        return PropertyType.RADIO_BUTTONS;
    }
}
