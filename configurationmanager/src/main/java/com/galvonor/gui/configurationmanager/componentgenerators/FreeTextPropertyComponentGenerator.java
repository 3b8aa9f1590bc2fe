package com.galvonor.gui.configurationmanager.componentgenerators;

import com.galvonor.gui.configurationmanager.PropertyComponentGenerator;
import com.galvonor.gui.configurationmanager.PropertyDefinition;
import com.galvonor.gui.configurationmanager.PropertyType;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>
 * Generates a <code>JTextField</code> for a free text property. The field shows the property's value, and every
 * edit is written back to the property definition.
 * </p>
 *
 * <p><strong>Thread Safety: </strong> This class is stateless and thread safe.
 * </p>
 */
public class FreeTextPropertyComponentGenerator implements PropertyComponentGenerator {

    /**
     * <p>Generates a text field for the given property.</p>
     *
     * @param propDefinition the property definition to generate the component for
     *
     * @return the text field
     */
    public JComponent generateComponent(final PropertyDefinition propDefinition) {
        // A null value shows as an empty field, and the definition keeps null until the first
        // edit.
        final JTextField textField = new JTextField(propDefinition.getPropertyValue());
        // The listener is added after the initial text, so creating the field does not write back.
        textField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                // Each edit writes the whole text, so clearing the field stores an empty string,
                // not null.
                propDefinition.setPropertyValue(textField.getText());
            }

            public void removeUpdate(DocumentEvent e) {
                propDefinition.setPropertyValue(textField.getText());
            }

            public void changedUpdate(DocumentEvent e) {
                // Attribute changes leave the text unchanged, so this write stores the same value
                // again.
                propDefinition.setPropertyValue(textField.getText());
            }
        });
        return textField;
    }

    /**
     * <p>Gets the type of the property to generate components.</p>
     *
     * @return {@link PropertyType#FREE_TEXT}
     */
    public PropertyType getPropertyType() {
        return PropertyType.FREE_TEXT;
    }
}
