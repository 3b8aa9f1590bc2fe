package com.galvonor.gui.configurationmanager;

import com.galvonor.gui.configurationmanager.componentgenerators.CheckBoxPropertyComponentGenerator;
import com.galvonor.gui.configurationmanager.componentgenerators.DropDownPropertyComponentGenerator;
import com.galvonor.gui.configurationmanager.componentgenerators.FreeTextPropertyComponentGenerator;
import com.galvonor.gui.configurationmanager.componentgenerators.RadioButtonsPropertyComponentGenerator;
import com.galvonor.util.config.ConfigLockedException;
import com.galvonor.util.config.ConfigManager;
import com.galvonor.util.config.ConfigManagerException;
import com.galvonor.util.config.Property;
import com.galvonor.util.config.UnknownNamespaceException;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This <code>JPanel</code> extension allows the user to edit properties from a namespace interactively.
 *
 * This panel can be created in two modes: reading the properties and other behavior parameters from the
 * configuration, or receiving them in the constructor. The first way is more convenient to use because
 * it does not require any programming but only configuring. In the second way, developer is
 * allowed to manipulate behaviors of the panel. In both modes, developer can register validators
 * for property names and property types.
 */
public class ConfigurationManagerEditorPanel extends JPanel {

    /**
     * Maps a property type to the validator registered for it.
     *
     * This map can be empty, cannot be null or contain null keys or values.
     * Methods 'addPropertyTypeValidator', 'removePropertyTypeValidator', 'clearPropertyTypeValidators',
     * and 'setPropertyTypeValidators' modify this field. Getter 'getPropertyTypeValidators'
     * returns a copy of this field. Method 'validateProperties' uses this field.
     */
    private final Map<PropertyType, PropertyValidator> propertyTypeValidators = new HashMap<PropertyType,
                                                                                    PropertyValidator>();

    /**
     * Maps a property name to the validator registered for it.
     *
     * This map can be empty, cannot be null or contain null keys or values.
     * Methods 'addPropertyNameValidator', 'removePropertyNameValidator', 'clearPropertyNameValidators',
     * and 'setPropertyNameValidators' modify this field. Getter 'getPropertyNameValidators'
     * returns a copy of this field. Method 'validateProperties' uses this field.
     */
    private final Map<String, PropertyValidator> propertyNameValidators = new HashMap<String, PropertyValidator>();

    /**
     * Maps a property definition to JComponents, in the order in which the definitions were given or configured.
     *
     * The property definitions specify the properties to show on the panel. Each property definition
     * is paired with an array holding the prompt label and the value component shown on the panel.
     * The constructors add the keys with null values; 'initialize' then generates the components
     * and stores them. Getter 'getPropertyDefinitions' returns a copy of this field. Method
     * 'getOldPropertiesValues' uses this field to find out names of properties to load.
     */
    private final Map<PropertyDefinition, JComponent[]> propertyDefinitions =
        new LinkedHashMap<PropertyDefinition, JComponent[]>();

    /**
     * The property component generators.
     *
     * Maps each property type to the corresponding property component generator.
     *
     * The generators are put in the map in the constructors. Getter 'getComponentGenerators' returns
     * a copy of this field. Method 'initialize' uses this field to generate components for property
     * definitions.
     */
    private final Map<PropertyType, PropertyComponentGenerator> componentGenerators =
        new HashMap<PropertyType, PropertyComponentGenerator>();

    /**
     * The <tt>propertiesNamespace</tt> of this panel.
     *
     * The 'propertiesNamespace' cannot be null or empty string (after trim). This namespace is used
     * to get old values and save the new values. It is stored when the panel is instantiated.
     * It is used in 'saveProperties' and 'getOldPropertiesValues'.
     */
    private final String propertiesNamespace;

    /**
     * The gap (in pixels) between the rows to display.
     *
     * In the configuration constructor, the value is -1 if the property is not configured.
     * This value will be used in the layout manager when initializing properties on the panel.
     * It can be accessed by a getter.
     */
    private int rowsSpacing;

    /**
     * The gap (in pixels) between the columns to display.
     *
     * In the configuration constructor, the value is -1 if the property is not configured.
     * This value will be used in the layout manager when adding components so that they won't be too
     * close to each other.
     * It can be accessed by a getter.
     */
    private int columnsSpacing;

    /**
     * The color to use for font.
     *
     * This color is used when changing font properties.
     * Initialized in the configuration constructor and can be accessed by a getter.
     */
    private Color fontColor;

    /**
     * Creates a new <tt>ConfigurationManagerEditorPanel</tt> with the given properties.
     *
     * No name validator or type validator will be added by default.
     *
     * @param propertiesNamespace the namespace to get old values and save the new values
     * @param propertyDefinitions the property definitions for the properties to show
     * @param rowsSpacing the gap (in pixels) between the rows to display
     * @param columnsSpacing the gap (in pixels) between the columns to display
     * @param generators the property component generators used to generate components for each property definition
     * @throws IllegalArgumentException if any of the arguments is <code>null</code>, or an empty string value of
     *         propertiesNamespace, if rowsSpacing or columnsSpacing is less than 0, if propertyDefinitions is
     *         empty or contains null, or if generators contains null
     * @throws NotValidNamespaceException if the given namespace does not exist
     */
    public ConfigurationManagerEditorPanel(String propertiesNamespace,
                                            List<PropertyDefinition> propertyDefinitions, int rowsSpacing,
                                            int columnsSpacing, List<PropertyComponentGenerator> generators)
        throws NotValidNamespaceException {
        this.propertiesNamespace = propertiesNamespace;
        if (propertiesNamespace == null) {
            throw new IllegalArgumentException("propertiesNamespace cannot be null.");
        }
        if (propertiesNamespace.trim().length() == 0) {
            throw new IllegalArgumentException("propertiesNamespace cannot be empty.");
        }
        // Unlike the configuration constructor, -1 ("not configured") is rejected here, so both
        // spacings are always real gaps of zero or more pixels.
        if (rowsSpacing < 0) {
            throw new IllegalArgumentException("rowsSpacing cannot be less than 0.");
        }
        if (columnsSpacing < 0) {
            throw new IllegalArgumentException("columnsSpacing cannot be less than 0.");
        }
        if (propertyDefinitions == null) {
            throw new IllegalArgumentException("propertyDefinitions cannot be null.");
        }
        if (propertyDefinitions.isEmpty()) {
            throw new IllegalArgumentException("propertyDefinitions cannot be empty.");
        }
        if (propertyDefinitions.contains(null)) {
            throw new IllegalArgumentException("propertyDefinitions cannot contain null.");
        }
        if (generators == null) {
            throw new IllegalArgumentException("generators cannot be null.");
        }
        if (generators.contains(null)) {
            throw new IllegalArgumentException("generators cannot contain null.");
        }

        // The namespace must already be known to ConfigManager; it is not created here, and
        // loading old values and saving both read from it.
        ConfigManager cm = ConfigManager.getInstance();
        if (!cm.existsNamespace(propertiesNamespace)) {
            throw new NotValidNamespaceException("namespace " + propertiesNamespace + " does not exist.");
        }

        this.rowsSpacing = rowsSpacing;
        this.columnsSpacing = columnsSpacing;

        // Initialize property definitions with null components
        for (int i = 0; i < propertyDefinitions.size(); i++) {
            // Entries start with null component arrays and initialize() fills them in. The map
            // must be filled before getOldPropertiesValues runs, because that method takes
            // property names from this field. Definitions that are equal as map keys share one
            // row.
            this.propertyDefinitions.put(propertyDefinitions.get(i), null);
        }

        // Initialize property component generators
        for (PropertyComponentGenerator generator : generators) {
            // Keyed by the generator's own type, so a later generator for the same type replaces
            // an earlier one. Every type used by a definition needs a generator here, because
            // initialize() looks one up for each row.
            this.componentGenerators.put(generator.getPropertyType(), generator);
        }

        // Set old value for property definitions
        Map<String, String> oldPropertiesValues = getOldPropertiesValues();
        // Stored values are copied onto the caller's own definition objects, so construction
        // changes them. The break stops at the first definition with a matching name.
        for (Map.Entry<String, String> property : oldPropertiesValues.entrySet()) {
            for (PropertyDefinition pd : propertyDefinitions) {
                if (property.getKey().equals(pd.getPropertyName())) {
                    pd.setPropertyValue(property.getValue());
                    break;
                }
            }
        }

        // Initialize the GUI
        initialize();
    }

    /**
     * Creates a new <tt>ConfigurationManagerEditorPanel</tt> from the given namespace of
     * the configuration. The properties will be loaded based on the configuration,
     * so no property definition is required to be passed in.
     *
     * @param configurationNamespace the namespace of the configuration
     * @throws IllegalArgumentException if configurationNamespace is <code>null</code> or empty
     * @throws ConfigurationException if the given namespace or the properties namespace is unknown,
     *         or some of the required properties are missing or invalid
     * @throws NotValidNamespaceException if the given namespace or the properties namespace does not exist
     */
    public ConfigurationManagerEditorPanel(String configurationNamespace)
        throws ConfigurationException, NotValidNamespaceException {
        if (configurationNamespace == null) {
            throw new IllegalArgumentException("propertiesNamespace cannot be null.");
        }
        if (configurationNamespace.trim().length() == 0) {
            throw new IllegalArgumentException("propertiesNamespace cannot be empty.");
        }

        // An UnknownNamespaceException from any ConfigManager read below becomes a
        // ConfigurationException at the end of this block.
        try {
            ConfigManager cm = ConfigManager.getInstance();

            if (!cm.existsNamespace(configurationNamespace)) {
                throw new NotValidNamespaceException("namespace " + configurationNamespace + " does not exist.");
            }

            // The namespace that holds the values to edit is named inside the configuration
            // namespace, so the two namespaces can differ.
            this.propertiesNamespace = cm.getString(configurationNamespace, "propertiesNamespace");
            if (this.propertiesNamespace == null) {
                throw new ConfigurationException("propertiesNamespace is required for namespace "
                    + configurationNamespace);
            }
            if (this.propertiesNamespace.trim().length() == 0) {
                throw new ConfigurationException("propertiesNamespace cannot be empty for namespace "
                                + configurationNamespace);
            }

            if (!cm.existsNamespace(this.propertiesNamespace)) {
                throw new NotValidNamespaceException("namespace " + this.propertiesNamespace + " does not exist.");
            }

            // An unset spacing comes back as -1 from getIntProperty, and initialize() then leaves
            // the internal padding at its default.
            this.rowsSpacing = getIntProperty(cm, configurationNamespace, "rowsSpacing");
            this.columnsSpacing = getIntProperty(cm, configurationNamespace, "columnsSpacing");

            // the font color is the name of a constant in the Color class
            String fontColorString = (String) cm.getProperty(configurationNamespace, "fontColor");
            // The configured text must be the exact name of a field of java.awt.Color, e.g. "RED"
            // or "red". Every lookup failure, including a field that is not a Color, is reported
            // with the same message.
            if (fontColorString != null) {
                Field field = null;
                try {
                    field = Color.class.getDeclaredField(fontColorString);
                    field.setAccessible(true);
                    // Passing null reads the value of a static field.
                    Object fieldValue = field.get(null);
                    if (fieldValue == null || !(fieldValue instanceof Color)) {
                        throw new ConfigurationException("FontColor " + fontColorString
                                        + " is not defined in the Color class.");
                    }
                    this.fontColor = (Color) fieldValue;
                } catch (NoSuchFieldException e) {
                    throw new ConfigurationException("FontColor " + fontColorString
                                    + " is not defined in the Color class.");
                } catch (IllegalArgumentException e) {
                    throw new ConfigurationException("FontColor " + fontColorString
                                    + " is not defined in the Color class.");
                } catch (IllegalAccessException e) {
                    throw new ConfigurationException("FontColor " + fontColorString
                                    + " is not defined in the Color class.");
                } finally {
                    // Accessibility is reset in finally, so it is restored whether the lookup
                    // succeeded or threw.
                    if (field != null) {
                        field.setAccessible(false);
                    }
                }
            }

            String fontName = (String) cm.getProperty(configurationNamespace, "fontName");
            if (fontName != null) {
                // This font is built only to test the name. Java substitutes another face for an
                // unknown name, so getFontName no longer matches and the name is rejected.
                Font font = new Font(fontName, Font.PLAIN, 12);
                if (!font.getFontName().equals(fontName)) {
                    throw new ConfigurationException("Font " + fontName + " is not defined.");
                }
            }

            String fontStyle = (String) cm.getProperty(configurationNamespace, "fontStyle");
            // Only the literal values of Font.PLAIN (0), Font.BOLD (1) and Font.ITALIC (2) are
            // accepted, so the combined BOLD|ITALIC value 3 is rejected.
            if (fontStyle != null && !fontStyle.equals("0") && !fontStyle.equals("1") && !fontStyle.equals("2")) {
                throw new ConfigurationException("FontStyle " + fontStyle + " is not defined in the Font class.");
            }

            // -1 when unset, following the getIntProperty rule.
            int fontSize = getIntProperty(cm, configurationNamespace, "fontSize");


            // Each child property describes one row. Its name is the property name, value 0 is the
            // prompt text, value 1 is a PropertyType constant name, and any further values are
            // choices.
            Property definitionsProperty =
                    cm.getPropertyObject(configurationNamespace, "propertyDefinitions");
            if (definitionsProperty == null) {
                throw new ConfigurationException("propertyDefinitions is missing for namespace"
                                + configurationNamespace);
            }

            List list = definitionsProperty.list();
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                Object element = iterator.next();
                PropertyDefinition pd = new PropertyDefinition();
                this.propertyDefinitions.put(pd, null);
                Property subProperty = (Property) element;
                String propertyName = subProperty.getName();
                pd.setPropertyName(propertyName);
                String[] values = subProperty.getValues();

                // should add at least two items in value list
                if (values == null || values.length < 2) {
                    throw new ConfigurationException(MessageFormat.format(
                        "Configuration for PropertyDefinition [{0}] is incomplete. "
                        + "At least, two value items should be given. Namespace: [{1}]", pd.getPropertyName(),
                        configurationNamespace));
                }

                // first item is prompt text
                String promptText = values[0];
                pd.setPromptText(promptText);

                // second item is the property type
                PropertyType propertyType;
                try {
                    // valueOf needs the exact constant name, e.g. "DROP_DOWN"; "drop_down" fails.
                    propertyType = PropertyType.valueOf(values[1]);
                } catch (IllegalArgumentException e) {
                    throw new ConfigurationException("Invalid PropertyType: " + values[1], e);
                }
                pd.setPropertyType(propertyType);

                // read the property value from the namespace of the properties to be edited
                String propertyValue = (String) cm.getProperty(this.propertiesNamespace, propertyName);
                pd.setPropertyValue(propertyValue);

                // add the value list:
                // only be handled if the value type is radio button or drop down
                if (PropertyType.DROP_DOWN.equals(propertyType) ||
                    PropertyType.RADIO_BUTTONS.equals(propertyType)) {
                    // The values after the type become the choices, in the configured order.
                    // Duplicates collapse, and exactly two values give an empty set. Other
                    // types ignore extra values.
                    Set<String> valueChoices = new LinkedHashSet<String>();
                    for (int i = 2; i < values.length; i++) {
                        valueChoices.add(values[i]);
                    }
                    pd.setValueChoices(valueChoices);
                }
            }

            // initialize the property component generators
            componentGenerators.put(PropertyType.CHECK_BOX, new CheckBoxPropertyComponentGenerator());
            componentGenerators.put(PropertyType.FREE_TEXT, new FreeTextPropertyComponentGenerator());
            componentGenerators.put(PropertyType.DROP_DOWN, new DropDownPropertyComponentGenerator());
            componentGenerators.put(PropertyType.RADIO_BUTTONS, new RadioButtonsPropertyComponentGenerator());

            // Initialize the GUI
            initialize();

            // The font is applied after initialize() so that setFont can reach the generated
            // components. It needs both a name and a style; without a configured size it keeps the
            // size of the panel's current font.
            if (fontName != null && fontStyle != null) {
                Font font = new Font(fontName, Integer.parseInt(fontStyle),
                    fontSize == -1 ? getFont().getSize() : fontSize);
                this.setFont(font);
            }

            // propertyDefinitions here is the field, and after initialize() every entry holds
            // {label, value component}.
            if (fontColor != null && propertyDefinitions != null) {
                for (JComponent[] components : propertyDefinitions.values()) {
                    components[0].setForeground(fontColor);
                    components[1].setForeground(fontColor);
                }
            }

        } catch (UnknownNamespaceException e) {
            // Raised by any ConfigManager read above that names an unknown namespace.
            throw new ConfigurationException("Namespace " + configurationNamespace + " is unknown.", e);
        }
    }

    /**
     * This method is called by both constructors to initialize the GUI objects of this panel,
     * by using GridBagLayout. It assumes that all previous gui-related resources
     * (javax.swing.JComponents) are already disposed.
     */
    protected void initialize() {
        // Use GridBagLayout to place the components. The row number is
        // the index of the property definition.
        GridBagLayout gridBagLayout = new GridBagLayout();
        this.setLayout(gridBagLayout);
        int index = 0;

        // Rows follow the order in which the definitions were given or configured.
        for (PropertyDefinition propertyDefinition : propertyDefinitions.keySet()) {
            JLabel label = new JLabel(propertyDefinition.getPromptText());

            // add the prompt text in the first column
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = index;
            c.fill = GridBagConstraints.BOTH;
            c.anchor = GridBagConstraints.LINE_START;
            // -1 marks a spacing left unconfigured in the configuration constructor. The padding
            // and the insets then keep the GridBagConstraints default of 0.
            if (columnsSpacing != -1) {
                c.ipadx = columnsSpacing;
            }
            if (rowsSpacing != -1) {
                c.ipady = rowsSpacing;
            }
            // Insets are applied on both sides of each cell. For example, rowsSpacing 5 gives top
            // 5 and bottom 5, which is 10 pixels between neighbouring rows before any ipady
            // padding.
            c.insets.bottom = c.insets.top = Math.max(rowsSpacing, 0);
            c.insets.left = c.insets.right = Math.max(columnsSpacing, 0);
            // GridBagLayout stores a copy of c, so c can be changed for the second column. add()
            // without constraints keeps the constraints registered here.
            gridBagLayout.addLayoutComponent(label, c);
            add(label);

            // add the component for the property value in the 2nd column
            c.gridx = 1;
            // Every definition type needs a registered generator, otherwise this lookup yields
            // null.
            JComponent component = componentGenerators.get(propertyDefinition.getPropertyType()).generateComponent(
                    propertyDefinition);
            // Replacing the value of an existing key is not a structural change, so the keySet
            // iteration continues.
            propertyDefinitions.put(propertyDefinition, new JComponent[] {label, component});
            add(component);
            gridBagLayout.addLayoutComponent(component, c);

            index++;
        }
    }

    /**
     * Checks if the values of the properties are validated according to the validators. For each
     * property definition, first the name validator is tried and then the type validator is tried.
     *
     * This may be a time-consuming operation.
     *
     * @return the validation results. Cannot be <code>null</code>
     * @throws ValidationException if the validation fails for some reason and values of the properties
     *         cannot be validated. But if some of the properties fail the validation, no exception is
     *         thrown - the caller need to check the validation results
     */
    public ValidationResultSet validateProperties() throws ValidationException {
        Map<PropertyDefinition, List<ValidationResult>> resultMap = new HashMap<
            PropertyDefinition, List<ValidationResult>>();
        try {
            for (PropertyDefinition propertyDef : propertyDefinitions.keySet()) {
                List<ValidationResult> list = new ArrayList<ValidationResult>();
                // Every definition gets a list, which is empty when no validator applies, so the
                // result set has one entry per row.
                resultMap.put(propertyDef, list);

                // try validation by using name validator first
                PropertyValidator nameValidator = propertyNameValidators.get(propertyDef.getPropertyName());
                // The name validator's result goes first and the type validator's second, so a
                // property has zero, one or two results.
                if (nameValidator != null) {
                    list.add(nameValidator.validateProperty(propertyDef));
                }

                // then try validation by using type validator
                PropertyValidator typeValidator = propertyTypeValidators.get(propertyDef.getPropertyType());
                if (typeValidator != null) {
                    list.add(typeValidator.validateProperty(propertyDef));
                }
            }
        } catch (ConfigurationManagerEditorPanelException e) {
            // Such an exception from any validator aborts the whole run, and the results gathered
            // so far are dropped.
            throw new ValidationException("Validate fails.", e);
        }

        return new ValidationResultSet(resultMap);

    }

    /**
     * Saves the contents of the fields to the namespace from which the properties were loaded originally.
     * Only the properties whose values differ from the stored ones are written.
     * The namespace must exist when this method is called.
     *
     * @throws SavingException if the properties cannot be saved properly
     */
    public void saveProperties() throws SavingException {
        // The class name serves as the lock owner, and lock and commit must receive the same
        // string.
        String user = ConfigurationManagerEditorPanel.class.getName();
        try {
            ConfigManager instance = ConfigManager.getInstance();

            // Lock the configuration before adding the properties to it
            instance.lock(propertiesNamespace, user);

            // Writes below go into the temporary properties created here and are committed
            // together at the end.
            instance.createTemporaryProperties(propertiesNamespace);

            // Save the property that is changed
            for (Map.Entry<String, String> entry : getOldPropertiesValues().entrySet()) {
                // Only names returned by getOldPropertiesValues are considered, so a property
                // whose lookup failed is never written.
                Object oldValue = entry.getValue();

                for (PropertyDefinition pd : propertyDefinitions.keySet()) {
                    String propertyName = pd.getPropertyName();
                    if (entry.getKey().equals(propertyName)) {
                        String propertyValue = pd.getPropertyValue();

                        // only update the property when the value is different from the old one.
                        if (oldValue == null || !oldValue.equals(propertyValue)) {
                            // A null field value is stored as an empty string. A null old value
                            // always leads to a write.
                            if (propertyValue == null) {
                                propertyValue = "";
                            }
                            instance.setProperty(propertiesNamespace, propertyName, propertyValue);
                        }

                        break;
                    }
                }
            }
            // If any write above throws, this commit is skipped.
            instance.commit(propertiesNamespace, user);
        } catch (UnknownNamespaceException e) {
            throw new SavingException("Namespace " + propertiesNamespace + " is not found.", e);
        } catch (ConfigLockedException e) {
            throw new SavingException("Unable to lock ConfigManager.", e);
        } catch (ConfigManagerException e) {
            throw new SavingException("Error occurred while saving properties.", e);
        }
    }

    /**
     * Sets the validator for the property type.
     * null key or value is not allowed.
     *
     * @param propertyType the property type with which the validator is associated. Cannot be <code>null</code>
     * @param validator the validator to add. Cannot be <code>null</code>. If a validator is already assigned to
     *        the given property type, this method replace the value
     * @throws IllegalArgumentException if any of the arguments is <code>null</code>
     */
    public void addPropertyTypeValidator(PropertyType propertyType, PropertyValidator validator) {
        if (propertyType == null) {
            throw new IllegalArgumentException("propertyType cannot be null.");
        }
        if (validator == null) {
            throw new IllegalArgumentException("validator cannot be null.");
        }
        propertyTypeValidators.put(propertyType, validator);
    }

    /**
     * Sets the validator for the property name.
     * null key or value is not allowed.
     *
     * @param propertyName the name of a property with which the validator is associated. Cannot be
     *        <code>null</code> or empty (after trimming)
     * @param validator the validator to add. Cannot be <code>null</code>. If a validator is already
     *        assigned to the given property name, this method replace the value
     * @throws IllegalArgumentException if any of the arguments is <code>null</code> or an empty string value
     *         of propertyName
     */
    public void addPropertyNameValidator(String propertyName, PropertyValidator validator) {
        if (propertyName == null) {
            throw new IllegalArgumentException("propertyName cannot be null.");
        }
        if (propertyName.trim().length() == 0) {
            throw new IllegalArgumentException("propertyName cannot be empty.");
        }
        if (validator == null) {
            throw new IllegalArgumentException("validator cannot be null.");
        }
        // The name is stored untrimmed, and validateProperties matches it exactly against
        // getPropertyName().
        propertyNameValidators.put(propertyName, validator);
    }

    /**
     * Deletes the validator for the property type. This is based on the removal of
     * the key from the map propertyTypeValidators.
     *
     * @param propertyType the property type from which the validator is to be removed. Cannot be <code>null</code>
     * @return <code>true</code> if the given validator was removed successfully, otherwise <code>false</code>
     * @throws IllegalArgumentException if propertyType is <code>null</code>
     */
    public boolean removePropertyTypeValidator(PropertyType propertyType) {
        if (propertyType == null) {
            throw new IllegalArgumentException("propertyType cannot be null.");
        }
        return propertyTypeValidators.remove(propertyType) != null;
    }

    /**
     * Deletes the validator for the property name. This is based on the removal of
     * the key from the map propertyNameValidators.
     *
     * @param propertyName the name of a property from which the validator is to be removed. Cannot be <code>null</code>
     *        or empty (after trimming)
     * @return <code>true</code> if the given validator was removed successfully, otherwise <code>false</code>
     * @throws IllegalArgumentException if propertyName is <code>null</code> or an empty string value
     */
    public boolean removePropertyNameValidator(String propertyName) {
        if (propertyName == null) {
            throw new IllegalArgumentException("propertyName cannot be null.");
        }
        if (propertyName.trim().length() == 0) {
            throw new IllegalArgumentException("propertyName cannot be empty.");
        }
        return propertyNameValidators.remove(propertyName) != null;
    }

    /**
     * Removes the validators for all property types. Effectively the field will be reset to an empty Map.
     */
    public void clearPropertyTypeValidators() {
        propertyTypeValidators.clear();
    }

    /**
     * Removes the validators for all property names. Effectively the field will be reset to an empty Map.
     */
    public void clearPropertyNameValidators() {
        propertyNameValidators.clear();
    }

    /**
     * Gets the copy of the field holding the validators for property types.
     *
     * @return the copy of the 'propertyTypeValidators' field
     */
    public Map<PropertyType, PropertyValidator> getPropertyTypeValidators() {
        return new HashMap<PropertyType, PropertyValidator>(propertyTypeValidators);
    }

    /**
     * Gets the copy of the field holding the validators for property names.
     *
     * @return the copy of the 'propertyNameValidators' field
     */
    public Map<String, PropertyValidator> getPropertyNameValidators() {
        return new HashMap<String, PropertyValidator>(propertyNameValidators);
    }

    /**
     * Sets the validators for property types.
     *
     * @param propertyTypeValidators the validators for property types. Cannot be <code>null</code>,
     *        but can be empty. And cannot contain <code>null</code> key or value or empty keys
     * @throws IllegalArgumentException if propertyTypeValidators is <code>null</code> or contains <code>null</code>
     *         key or value or empty keys
     */
    public void setPropertyTypeValidators(Map<PropertyType, PropertyValidator> propertyTypeValidators) {
        if (propertyTypeValidators == null) {
            throw new IllegalArgumentException("propertyTypeValidators cannot be null.");
        }
        if (propertyTypeValidators.containsKey(null)) {
            throw new IllegalArgumentException("propertyTypeValidators cannot contain null key.");
        }
        if (propertyTypeValidators.containsKey("")) {
            throw new IllegalArgumentException("propertyTypeValidators cannot contain empty key.");
        }
        if (propertyTypeValidators.containsValue(null)) {
            throw new IllegalArgumentException("propertyTypeValidators cannot contain null value.");
        }

        // The map is cleared only after every check has passed, so a rejected map leaves the
        // current validators unchanged.
        this.propertyTypeValidators.clear();
        if (propertyTypeValidators != null) {
            this.propertyTypeValidators.putAll(propertyTypeValidators);
        }
    }

    /**
     * Sets the validators for property names.
     *
     * @param propertyNameValidators the validators for property name. Cannot be <code>null</code>,
     *        but can be empty. And cannot contain <code>null</code> key or value or empty keys
     * @throws IllegalArgumentException if propertyNameValidators is <code>null</code> or contains <code>null</code>
     *         key or value or empty keys
     */
    public void setPropertyNameValidators(Map<String, PropertyValidator> propertyNameValidators) {
        if (propertyNameValidators == null) {
            throw new IllegalArgumentException("propertyNameValidators cannot be null.");
        }
        if (propertyNameValidators.containsKey(null)) {
            throw new IllegalArgumentException("propertyNameValidators cannot contain null key.");
        }
        if (propertyNameValidators.containsKey("")) {
            throw new IllegalArgumentException("propertyNameValidators cannot contain empty key.");
        }
        if (propertyNameValidators.containsValue(null)) {
            throw new IllegalArgumentException("propertyNameValidators cannot contain null value.");
        }

        // The map is cleared only after every check has passed, so a rejected map leaves the
        // current validators unchanged.
        this.propertyNameValidators.clear();
        if (propertyNameValidators != null) {
            this.propertyNameValidators.putAll(propertyNameValidators);
        }
    }

    /**
     * Gets the namespace of the properties.
     *
     * @return the namespace of the properties
     */
    public String getPropertiesNamespace() {
        return propertiesNamespace;
    }

    /**
     * Get old values for properties of the given namespace.
     *
     * @return a map with property name as key and property value as value.
     */
    public Map<String, String> getOldPropertiesValues() {
        Map<String, String> oldPropertiesValues = new HashMap<String, String>();
        ConfigManager cm = ConfigManager.getInstance();

        // One entry per definition name. If the namespace is unknown, that name is left out, and
        // the map can end up empty.
        for (PropertyDefinition property : this.propertyDefinitions.keySet()) {
            String propertyName = property.getPropertyName();
            try {
                String value = cm.getString(this.propertiesNamespace, propertyName);
                oldPropertiesValues.put(propertyName, value);
            } catch (UnknownNamespaceException e) {
                // Ignored
            }
        }

        return oldPropertiesValues;
    }

    /**
     * Gets the property definitions for the properties to show.
     *
     * The returned map is a new instance with the same content to protect this instance
     * from unexpected updates, i.e. the returned structure can be freely modified by the caller.
     *
     * However this means that the returned map can be large and the performance of
     * this method will depend on the size of this map. In most cases it won't be an issue,
     * but developers are advised to avoid calling this method often if the map is big.
     *
     * @return the copy of the property definitions for the properties to show
     */
    public Map<PropertyDefinition, JComponent[]> getPropertyDefinitions() {
        return new HashMap<PropertyDefinition, JComponent[]>(propertyDefinitions);
    }

    /**
     * Gets the copy of the field holding the 'componentGenerators'.
     *
     * @return the copy of the 'componentGenerators' field
     */
    public Map<PropertyType, PropertyComponentGenerator> getComponentGenerators() {
        return new HashMap<PropertyType, PropertyComponentGenerator>(componentGenerators);
    }

    /**
     * Gets the gap (in pixels) between the rows to display.
     *
     * @return the gap (in pixels) between the rows to display
     */
    public int getRowsSpacing() {
        return rowsSpacing;
    }

    /**
     * Gets the gap (in pixels) between the columns to display.
     *
     * @return the gap (in pixels) between the columns to display
     */
    public int getColumnsSpacing() {
        return columnsSpacing;
    }

    /**
     * Sets the display font. It also sets the font color as foreground of the prompts and value components.
     *
     * @param font the font to use. Cannot be <code>null</code>
     * @throws IllegalArgumentException if font is <code>null</code>
     */
    @Override
    public void setFont(Font font) {
        if (font == null) {
            throw new IllegalArgumentException("font cannot be null.");
        }
        // The panel font is set first, so it changes even while no rows exist yet.
        super.setFont(font);

        // the field is still null while the JPanel super constructor runs
        if (propertyDefinitions != null) {
            for (JComponent[] components : propertyDefinitions.values()) {
                // The font and the foreground are set on both components of each row. fontColor
                // stays null when the panel was built with the explicit constructor.
                components[0].setForeground(fontColor);
                components[1].setForeground(fontColor);
                components[0].setFont(font);
                components[1].setFont(font);
            }
        }
    }

    /**
     * Returns the font color.
     *
     * @return the font color
     */
    public Color getFontColor() {
        return fontColor;
    }

    /**
     * Returns an integer property under the given namespace. If the property is not set under the namespace, return
     * -1. If the property is not an integer, throw ConfigurationException. If the property is a negative integer,
     * then throw ConfigurationException.
     *
     * @param cm
     *            the given config manager
     * @param namespace
     *            the given namespace
     * @param propertyName
     *            the given property name
     * @return the integer property, -1 if not set
     * @throws UnknownNamespaceException
     *             if the namespace is unknown
     * @throws ConfigurationException
     *             if the property is not an integer or is a negative integer
     */
    private static int getIntProperty(ConfigManager cm, String namespace, String propertyName)
        throws UnknownNamespaceException, ConfigurationException {
        // -1 is the "not set" marker, so configured values below 0 are rejected to keep it
        // unambiguous.
        Object property = cm.getProperty(namespace, propertyName);
        if (property != null) {
            try {
                // Text such as " 5" with spaces fails to parse. A value that is not stored as a
                // String ends in ClassCastException and is reported as not a number.
                int ret = Integer.parseInt((String) property);
                if (ret < 0) {
                    throw new ConfigurationException(MessageFormat.format(
                        "Property {0} under namespace {1} must be non-negative. But it is {2}", propertyName,
                        namespace, ret));
                }
                return ret;
            } catch (NumberFormatException e) {
                throw new ConfigurationException(MessageFormat.format(
                    "Property {0} under namespace {1} must be a number. But it is {2}", propertyName, namespace,
                    property));
            } catch (ClassCastException e) {
                throw new ConfigurationException(MessageFormat.format(
                    "Property {0} under namespace {1} must be a number. But it is {2}", propertyName, namespace,
                    property));
            }
        }
        return -1;
    }

}
