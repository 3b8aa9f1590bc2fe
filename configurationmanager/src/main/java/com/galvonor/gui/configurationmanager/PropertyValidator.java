package com.galvonor.gui.configurationmanager;

/**
 * <p>
 * This interface is a validator dedicated to validating <code>PropertyDefinition</code>s.
 * </p>
 *
 * <p><b>Thread safety:</b> This class/interface should be thread safe, though particular
 * implementation classes may not have to be.
 * </p>
 */
public interface PropertyValidator {
    /**
     * <p>Validates a property and returns the validation result which is an instance of
     * <code>ValidationResult</code>.</p>
     *
     * @param propertyDefinition the property to validate, not <code>null</code>
     * @return the validation result, not <code>null</code>
     * @throws InsufficientDataException if the value of the property is invalid and thus it cannot be validated
     */
    public ValidationResult validateProperty(PropertyDefinition propertyDefinition)
        throws InsufficientDataException;
}
