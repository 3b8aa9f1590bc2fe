package com.galvonor.gui.configurationmanager;

/**
 * <p>
 * The result of validating one property with one <code>PropertyValidator</code>.
 * </p>
 *
 * <p><b>Thread safety:</b> This class is immutable and thread safe.
 * </p>
 */
public class ValidationResult {

    /**
     * Whether the property passed the validation.
     */
    private final boolean success;

    /**
     * Creates a new validation result.
     *
     * @param success whether the property passed the validation
     */
    public ValidationResult(boolean success) {
        // Only the outcome is kept. A result carries no message, so a failure is identified only
        // by the property it is listed under.
        this.success = success;
    }

    /**
     * Checks whether the property passed the validation.
     *
     * @return <code>true</code> if the property passed the validation, <code>false</code> otherwise
     */
    public boolean isSuccess() {
        return success;
    }
}
