package com.galvonor.gui.configurationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvonor.gui.configurationmanager.componentgenerators.CheckBoxPropertyComponentGenerator;
import com.galvonor.gui.configurationmanager.componentgenerators.DropDownPropertyComponentGenerator;
import com.galvonor.gui.configurationmanager.componentgenerators.FreeTextPropertyComponentGenerator;
import com.galvonor.gui.configurationmanager.componentgenerators.RadioButtonsPropertyComponentGenerator;
import com.galvonor.util.config.ConfigManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Tests ConfigurationManagerEditorPanel with the ConfigManager stand-in and the namespaces of the test resources.
 */
public class ConfigurationManagerEditorPanelTest {

    /**
     * Creates a property definition.
     *
     * @param name the property name
     * @param type the property type
     * @param choices the value choices
     * @return the definition
     */
    private static PropertyDefinition definition(String name, PropertyType type, String... choices) {
        // Builds a bare definition whose prompt is the name plus a colon, e.g. "level:".
        PropertyDefinition definition = new PropertyDefinition();
        definition.setPropertyName(name);
        definition.setPromptText(name + ":");
        definition.setPropertyType(type);
        // LinkedHashSet keeps the choices in the given order, which the expected rows rely on.
        // Repeated choices collapse into one.
        definition.setValueChoices(new LinkedHashSet<String>(Arrays.asList(choices)));
        return definition;
    }

    /**
     * Creates a panel over the given namespace with one definition of each type.
     *
     * @param namespace the properties namespace
     * @return the panel
     * @throws Exception if the panel can't be created
     */
    private static ConfigurationManagerEditorPanel panel(String namespace) throws Exception {
        // One definition per type. The panel's rows follow this order.
        List<PropertyDefinition> definitions = Arrays.asList(definition("userName", PropertyType.FREE_TEXT),
            definition("verbose", PropertyType.CHECK_BOX),
            definition("level", PropertyType.DROP_DOWN, "low", "medium", "high"),
            definition("mode", PropertyType.RADIO_BUTTONS, "slow", "fast", "auto"));
        List<PropertyComponentGenerator> generators = Arrays.<PropertyComponentGenerator>asList(
            new FreeTextPropertyComponentGenerator(), new CheckBoxPropertyComponentGenerator(),
            new DropDownPropertyComponentGenerator(), new RadioButtonsPropertyComponentGenerator());
        return new ConfigurationManagerEditorPanel(namespace, definitions, 2, 3, generators);
    }

    /**
     * Gets the value component of a row.
     *
     * @param panel the panel
     * @param row the row
     * @return the value component
     */
    private static Component valueOf(JPanel panel, int row) {
        // The panel's children alternate prompt and value, so row r's value is child 2r+1. For
        // example, row 3 is child 7.
        return panel.getComponent(row * 2 + 1);
    }

    /**
     * Describes the rows of a panel: prompt, grid row and shown value of each.
     *
     * @param panel the panel
     * @return one text per row
     */
    private static List<String> rows(JPanel panel) {
        // Assumes the panel lays out its rows with a GridBagLayout.
        GridBagLayout layout = (GridBagLayout) panel.getLayout();
        List<String> rows = new ArrayList<String>();
        // Steps by two because every row adds exactly one label and one value component.
        for (int i = 0; i < panel.getComponentCount(); i += 2) {
            JLabel label = (JLabel) panel.getComponent(i);
            Component value = panel.getComponent(i + 1);
            String shown;
            if (value instanceof JTextField) {
                shown = ((JTextField) value).getText();
            } else if (value instanceof JCheckBox) {
                shown = String.valueOf(((JCheckBox) value).isSelected());
            } else if (value instanceof JComboBox) {
                JComboBox<?> comboBox = (JComboBox<?>) value;
                List<Object> items = new ArrayList<Object>();
                for (int j = 0; j < comboBox.getItemCount(); j++) {
                    items.add(comboBox.getItemAt(j));
                }
                // Gives the selection and the choices, e.g. "high of [low, medium, high]".
                shown = comboBox.getSelectedItem() + " of " + items;
            } else {
                // Any other value component is taken to be the panel of radio buttons.
                List<String> buttons = new ArrayList<String>();
                for (Component button : ((JPanel) value).getComponents()) {
                    AbstractButton radio = (AbstractButton) button;
                    // A "*" marks the selected button, e.g. "[slow, *fast, auto]".
                    buttons.add(radio.isSelected() ? "*" + radio.getText() : radio.getText());
                }
                shown = buttons.toString();
            }
            // The text is "labelRow/valueRow prompt shown". Equal numbers show that the prompt and
            // value share a grid row.
            rows.add(layout.getConstraints(label).gridy + "/" + layout.getConstraints(value).gridy + " "
                + label.getText() + " " + shown);
        }
        return rows;
    }

    /**
     * A panel built from definitions shows the stored values, in the given order.
     *
     * @throws Exception if the panel can't be created
     */
    @Test
    public void panelFromDefinitionsShowsStoredValuesInOrder() throws Exception {
        ConfigurationManagerEditorPanel panel = panel("editorValues");
        assertEquals(Arrays.asList("0/0 userName: alice", "1/1 verbose: true", "2/2 level: high of [low, medium, high]",
            "3/3 mode: [slow, *fast, auto]"), rows(panel));
    }

    /**
     * A panel built from a configuration namespace shows its rows, choices, spacing, colour and font, the radio
     * buttons included.
     *
     * @throws Exception if the panel can't be created
     */
    @Test
    public void panelFromConfiguration() throws Exception {
        // The editorConfig namespace points to editorValues for the values and supplies its own
        // prompts, spacing, colour and font.
        ConfigurationManagerEditorPanel panel = new ConfigurationManagerEditorPanel("editorConfig");
        assertEquals("editorValues", panel.getPropertiesNamespace());
        assertEquals(Arrays.asList("0/0 User name alice", "1/1 Verbose true", "2/2 Level high of [low, medium, high]",
            "3/3 Mode [slow, *fast, auto]"), rows(panel));
        assertEquals(4, panel.getRowsSpacing());
        assertEquals(6, panel.getColumnsSpacing());
        assertEquals(Color.BLUE, panel.getFontColor());
        Font font = new Font("DejaVu Sans", Font.BOLD, 14);
        // Checks only the direct children: the prompts and value components.
        for (Component component : panel.getComponents()) {
            assertEquals(Color.BLUE, component.getForeground());
            assertEquals(font, component.getFont());
        }
        // The radio buttons sit inside the value panel, so the loop above does not reach them.
        for (Component button : ((JPanel) valueOf(panel, 3)).getComponents()) {
            assertEquals(Color.BLUE, button.getForeground());
            assertEquals(font, button.getFont());
        }

        // a font without a configured size keeps the size of the panel's own font
        panel = new ConfigurationManagerEditorPanel("noFontSize");
        // The expected size comes from a fresh JPanel's font, not a fixed number, so it follows
        // the look and feel in use.
        assertEquals(new Font("DejaVu Sans", Font.ITALIC, new JPanel().getFont().getSize()),
            valueOf(panel, 0).getFont());
    }

    /**
     * Bad configurations are rejected.
     */
    @Test
    public void badConfigurationIsRejected() {
        // Namespaces and expected classes pair up by index, so both arrays must keep the same
        // length and order.
        String[] namespaces = {"unknownNamespace", "noPropertiesNamespace", "unknownColour", "negativeSpacing",
            "oneValue", "unknownType"};
        Class<?>[] expected = {NotValidNamespaceException.class, ConfigurationException.class,
            ConfigurationException.class, ConfigurationException.class, ConfigurationException.class,
            ConfigurationException.class};
        for (int i = 0; i < namespaces.length; i++) {
            try {
                new ConfigurationManagerEditorPanel(namespaces[i]);
                fail(namespaces[i] + " was accepted");
            } catch (ConfigurationManagerEditorPanelException e) {
                // assertSame compares the classes exactly, so a subclass of the expected exception
                // also fails.
                assertSame(namespaces[i], expected[i], e.getClass());
            }
        }
    }

    /**
     * A value changed in a component is saved; the other values stay as they were.
     *
     * @throws Exception if saving fails
     */
    @Test
    public void changedValueIsSaved() throws Exception {
        // Uses its own namespace because saving writes the properties file.
        ConfigurationManagerEditorPanel panel = panel("saveValues");
        ((JTextField) valueOf(panel, 0)).setText("bob");
        ((JComboBox<?>) valueOf(panel, 2)).setSelectedItem("low");
        panel.saveProperties();

        ConfigManager cm = ConfigManager.getInstance();
        assertEquals("bob", cm.getString("saveValues", "userName"));
        assertEquals("low", cm.getString("saveValues", "level"));
        // The radio value was not touched and stays as stored.
        assertEquals("fast", cm.getString("saveValues", "mode"));

        Properties file = new Properties();
        // Reads the saved file back from the classpath to check that the values reached the file,
        // not just the ConfigManager.
        InputStream in = new FileInputStream(new File(getClass().getResource("/saveValues.properties").toURI()));
        try {
            file.load(in);
        } finally {
            in.close();
        }
        assertEquals("bob", file.getProperty("userName"));
        assertEquals("true", file.getProperty("verbose"));
        assertEquals("low", file.getProperty("level"));
    }

    /**
     * A lock held by another user makes saving fail.
     *
     * @throws Exception if the lock can't be taken or released
     */
    @Test
    public void lockHeldByOtherUserFailsSaving() throws Exception {
        ConfigurationManagerEditorPanel panel = panel("editorValues");
        ConfigManager cm = ConfigManager.getInstance();
        // The lock is taken under another user, so the panel's save must be refused.
        cm.lock("editorValues", "other");
        try {
            panel.saveProperties();
            fail("saved while locked");
        } catch (SavingException e) {
            // The lock failure arrives as the cause of the SavingException.
            assertTrue(e.getCause() instanceof com.galvonor.util.config.ConfigLockedException);
        } finally {
            // Releasing the lock in finally keeps a failed assertion from blocking later saves of
            // editorValues.
            cm.commit("editorValues", "other");
        }
    }

    /**
     * Name and type validators give their results in order; an InsufficientDataException becomes a
     * ValidationException.
     *
     * @throws Exception if the panel can't be created
     */
    @Test
    public void validatorsGiveResultsInOrder() throws Exception {
        ConfigurationManagerEditorPanel panel = panel("editorValues");
        // "alice" has five characters, so this validator fails. The expected result for userName
        // is therefore [false, true], with the name validator first.
        panel.addPropertyNameValidator("userName",
            definition -> new ValidationResult(definition.getPropertyValue().length() > 5));
        panel.addPropertyTypeValidator(PropertyType.FREE_TEXT, definition -> new ValidationResult(true));
        ValidationResultSet results = panel.validateProperties();
        assertFalse(results.isSuccess());
        for (PropertyDefinition definition : panel.getPropertyDefinitions().keySet()) {
            List<Boolean> successes = new ArrayList<Boolean>();
            for (ValidationResult result : results.getValidationResults(definition)) {
                successes.add(result.isSuccess());
            }
            // Definitions without validators get an empty result list.
            String expected = "userName".equals(definition.getPropertyName()) ? "[false, true]" : "[]";
            assertEquals(definition.getPropertyName(), expected, successes.toString());
        }
        // a definition that is not on the panel has no results
        assertTrue(results.isSuccess(new PropertyDefinition()));
        assertTrue(results.getValidationResults(new PropertyDefinition()).isEmpty());

        // assertSame on this instance proves that the ValidationException wraps the thrown
        // exception itself.
        final InsufficientDataException cause = new InsufficientDataException("no value");
        // The CHECK_BOX validator applies to the "verbose" definition.
        panel.addPropertyTypeValidator(PropertyType.CHECK_BOX, definition -> {
            throw cause;
        });
        try {
            panel.validateProperties();
            fail("validated without data");
        } catch (ValidationException e) {
            assertSame(cause, e.getCause());
        }
    }

    /**
     * setFont sets the font of the prompts and value components, the radio buttons included.
     *
     * @throws Exception if the panel can't be created
     */
    @Test
    public void setFontReachesRows() throws Exception {
        ConfigurationManagerEditorPanel panel = panel("editorValues");
        Font font = new Font(Font.SERIF, Font.ITALIC, 20);
        panel.setFont(font);
        // Each value holds the row's prompt at index 0 and its value component at index 1.
        for (JComponent[] row : panel.getPropertyDefinitions().values()) {
            assertEquals(font, row[0].getFont());
            assertEquals(font, row[1].getFont());
        }
        // The nested radio buttons must follow the font too.
        for (Component button : ((JPanel) valueOf(panel, 3)).getComponents()) {
            assertEquals(font, button.getFont());
        }
    }
}
