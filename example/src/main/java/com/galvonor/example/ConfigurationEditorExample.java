package com.galvonor.example;

import com.galvonor.gui.configurationmanager.ConfigurationManagerEditorPanel;
import com.galvonor.gui.configurationmanager.ConfigurationManagerEditorPanelException;
import com.galvonor.gui.configurationmanager.PropertyDefinition;
import com.galvonor.gui.configurationmanager.PropertyValidator;
import com.galvonor.gui.configurationmanager.ValidationResult;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * <p>
 * Shows the configuration editor panel built from the configuration namespace <code>exampleEditor</code>, with a
 * Save button that validates the user name and saves the changed values to <code>exampleValues</code>.
 * </p>
 */
public final class ConfigurationEditorExample {

    /**
     * Private constructor to prevent this class to be instantiated.
     */
    private ConfigurationEditorExample() {
    }

    /**
     * Shows the panel in a frame.
     *
     * @param args not used
     * @throws Exception if the panel can't be created
     */
    public static void main(String[] args) throws Exception {
        // The panel is built from the namespace exampleEditor; if that fails, main ends with the
        // exception before any window is shown.
        final ConfigurationManagerEditorPanel panel = new ConfigurationManagerEditorPanel("exampleEditor");
        // Only userName gets a validator here, so it is the only property that can make validation
        // fail.
        panel.addPropertyNameValidator("userName", new PropertyValidator() {
            public ValidationResult validateProperty(PropertyDefinition propertyDefinition) {
                String value = propertyDefinition.getPropertyValue();
                // A blank value counts as empty: "   " trims to length 0 and fails.
                return new ValidationResult(value != null && value.trim().length() > 0);
            }
        });
        final JButton save = new JButton("Save");
        save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Validation runs before saving, so nothing is saved while the user name is
                    // blank.
                    if (!panel.validateProperties().isSuccess()) {
                        System.out.println("Not saved: the user name is empty.");
                        return;
                    }
                    panel.saveProperties();
                    System.out.println("Saved to namespace " + panel.getPropertiesNamespace() + ": "
                        + panel.getOldPropertiesValues());
                } catch (ConfigurationManagerEditorPanelException ex) {
                    // actionPerformed can't throw this checked exception, so failures of
                    // validating or saving are printed instead.
                    System.out.println("Not saved: " + ex.getMessage());
                }
            }
        });
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("Configuration editor");
                // DISPOSE_ON_CLOSE lets the JVM exit once this frame is gone and no other window
                // or non-daemon thread remains.
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.add(panel, BorderLayout.CENTER);
                frame.add(save, BorderLayout.SOUTH);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
}
