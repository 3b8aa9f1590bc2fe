package com.galvonor.gui.configurationmanager.componentgenerators;

import com.galvonor.gui.configurationmanager.PropertyComponentGenerator;
import com.galvonor.gui.configurationmanager.PropertyDefinition;
import com.galvonor.gui.configurationmanager.PropertyType;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * <p>
 * Generates a <code>JCheckBox</code> for a check box property. The box is selected when the property's value is
 * "true", and every change is written back to the property definition as "true" or "false".
 * </p>
 *
 * <p><strong>Thread Safety: </strong> This class is stateless and thread safe.
 * </p>
 */
public class CheckBoxPropertyComponentGenerator implements PropertyComponentGenerator {

    /**
     * <p>Generates a check box for the given property.</p>
     *
     * @param propDefinition the property definition to generate the component for
     *
     * @return the check box
     */
    public JComponent generateComponent(final PropertyDefinition propDefinition) {
        final JCheckBox checkBox = new JCheckBox();
        // parseBoolean is true only for "true" in any letter case, so null, "yes" or "1" start the
        // box unselected.
        checkBox.setSelected(Boolean.parseBoolean(propDefinition.getPropertyValue()));
        checkBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // The state is read from the box, not from the event, so the stored value is
                // exactly "true" or "false".
                propDefinition.setPropertyValue(String.valueOf(checkBox.isSelected()));
            }
        });
        return checkBox;
    }

    /**
     * <p>Gets the type of the property to generate components.</p>
     *
     * @return {@link PropertyType#CHECK_BOX}
     */
    public PropertyType getPropertyType() {
        return PropertyType.CHECK_BOX;
    }
}
