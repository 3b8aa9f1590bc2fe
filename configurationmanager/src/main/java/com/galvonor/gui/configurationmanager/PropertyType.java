package com.galvonor.gui.configurationmanager;

/**
 * <p>
 * Possible types for the properties.
 * It may be one of 4 values: free text field, check box, drop down list and radio button(s).
 * </p>
 *
 * <p><strong>Thread Safety: </strong>This is an enum type.
 * </p>
 *
 */
public enum PropertyType {
    /**
     * <p>Free text field.</p>
     */
    FREE_TEXT(false),
    /**
     * <p>Radio button(s). </p>
     */
    RADIO_BUTTONS(true),
    /**
     * <p>Drop down list. </p>
     */
    DROP_DOWN(true),
    /**
     * <p>Check box.</p>
     */
    CHECK_BOX(false);

    /**
     *  Whether the current type allows multiple value choices to choose. Initialized in the constructor and cannot be
     *  modified. Used by the 'isMultipleChoice' method.
     */
    private final boolean multipleChoice;

    /**
     * <p> Constructs the enum.</p>
     *
     * @param multipleChoices
     *            whether the current type allows multiple value choices to choose
     */
    private PropertyType(boolean multipleChoices) {
        // RADIO_BUTTONS and DROP_DOWN pass true, and these are also the only two types that the
        // configuration constructor gives value choices to.
        this.multipleChoice = multipleChoices;
    }

    /**
     * <p> Gets whether this type of property is allowed to have multiple value choices. </p>
     *
     * @return <code>true</code> if this type of property is allowed to have multiple value choices, otherwise
     *         <code>false</code>
     */
    public boolean isMultipleChoice() {
        return this.multipleChoice;
    }
}
