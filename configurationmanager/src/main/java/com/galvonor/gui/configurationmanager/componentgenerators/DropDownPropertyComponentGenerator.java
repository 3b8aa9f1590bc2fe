package com.galvonor.gui.configurationmanager.componentgenerators;

import com.galvonor.gui.configurationmanager.PropertyComponentGenerator;
import com.galvonor.gui.configurationmanager.PropertyDefinition;
import com.galvonor.gui.configurationmanager.PropertyType;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * <p>
 * Generates a <code>JComboBox</code> of the value choices for a drop down property. The property's value is
 * selected, or nothing when it is not a choice, and every selection is written back to the property definition.
 * </p>
 *
 * <p><strong>Thread Safety: </strong> This class is stateless and thread safe.
 * </p>
 */
public class DropDownPropertyComponentGenerator implements PropertyComponentGenerator {

    /**
     * <p>Generates a combo box for the given property.</p>
     *
     * @param propDefinition the property definition to generate the component for
     *
     * @return the combo box
     */
    public JComponent generateComponent(final PropertyDefinition propDefinition) {
        // The value choices must not be null for a drop down property. The set's iteration order
        // becomes the order of the list.
        JComboBox<String> comboBox = new JComboBox<String>(
            propDefinition.getValueChoices().toArray(new String[0]));
        // This clears the default selection of the first choice, so a value that is not among the
        // choices leaves nothing selected.
        comboBox.setSelectedIndex(-1);
        comboBox.setSelectedItem(propDefinition.getPropertyValue());
        // The listener is added after the initial selection, so building the box does not write
        // back to the definition.
        comboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // A change fires DESELECTED for the old item and SELECTED for the new one. Only
                // the new item is written.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    propDefinition.setPropertyValue((String) e.getItem());
                }
            }
        });
        return comboBox;
    }

    /**
     * <p>Gets the type of the property to generate components.</p>
     *
     * @return {@link PropertyType#DROP_DOWN}
     */
    public PropertyType getPropertyType() {
        return PropertyType.DROP_DOWN;
    }
}
