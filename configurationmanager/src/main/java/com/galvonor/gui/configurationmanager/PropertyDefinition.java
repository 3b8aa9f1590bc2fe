package com.galvonor.gui.configurationmanager;

import java.util.Set;

/**
 * <p>
 * The definition of a property shown on the editor panel: its name, prompt text, type, current value and, for the
 * multiple choice types, its value choices.
 * </p>
 *
 * <p>
 * It keeps the identity based equals and hashCode of Object, because the panel changes definitions after putting
 * them in its map.
 * </p>
 *
 * <p><b>Thread safety:</b> This class is mutable and not thread safe.
 * </p>
 */
public class PropertyDefinition {

    /**
     * The name of the property in the properties namespace.
     */
    private String propertyName;

    /**
     * The text of the prompt label.
     */
    private String promptText;

    /**
     * The type of the property, which selects the component generator.
     */
    private PropertyType propertyType;

    /**
     * The current value of the property, null when it has none.
     */
    private String propertyValue;

    /**
     * The value choices of a multiple choice property, in the order to show them.
     */
    private Set<String> valueChoices;

    /**
     * Creates an empty property definition.
     */
    public PropertyDefinition() {
    }

    /**
     * Gets the name of the property.
     *
     * @return the name of the property
     */
    public String getPropertyName() {
        return propertyName;
    }

    /**
     * Sets the name of the property.
     *
     * @param propertyName the name of the property
     */
    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * Gets the text of the prompt label.
     *
     * @return the prompt text
     */
    public String getPromptText() {
        return promptText;
    }

    /**
     * Sets the text of the prompt label.
     *
     * @param promptText the prompt text
     */
    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    /**
     * Gets the type of the property.
     *
     * @return the type of the property
     */
    public PropertyType getPropertyType() {
        return propertyType;
    }

    /**
     * Sets the type of the property.
     *
     * @param propertyType the type of the property
     */
    public void setPropertyType(PropertyType propertyType) {
        this.propertyType = propertyType;
    }

    /**
     * Gets the current value of the property.
     *
     * @return the current value, null when it has none
     */
    public String getPropertyValue() {
        // May be null. The check box then starts unselected and the text field starts empty.
        return propertyValue;
    }

    /**
     * Sets the current value of the property.
     *
     * @param propertyValue the current value
     */
    public void setPropertyValue(String propertyValue) {
        // The generated components call this on every edit, so the value changes while the
        // definition is a key in the panel's map. That works only because equals and hashCode stay
        // identity based.
        this.propertyValue = propertyValue;
    }

    /**
     * Gets the value choices of the property.
     *
     * @return the value choices, in the order to show them
     */
    public Set<String> getValueChoices() {
        // Returns the stored set itself, so a caller's changes to it reach this definition.
        return valueChoices;
    }

    /**
     * Sets the value choices of the property.
     *
     * @param valueChoices the value choices, in the order to show them
     */
    public void setValueChoices(Set<String> valueChoices) {
        // The set is kept as given, not copied. The drop down shows its iteration order, so the
        // set needs a defined order for the choices to appear as intended.
        this.valueChoices = valueChoices;
    }
}
