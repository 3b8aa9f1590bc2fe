package com.galvonor.gui.configurationmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * The set of validation results returned by method <code>validateProperties</code> of
 * <code>ConfigurationManagerEditorPanel</code>.
 * </p>
 *
 * <p>
 * This validation result stores all the validation results and provides simple flags
 * that indicate whether the validation is successful or failed for a particular
 * <code>PropertyDefinition</code> instance. It also allows client code to get the details
 * of the validation results for any <code>PropertyDefinition</code> or the entire
 * <code>ConfigurationManagerEditorPanel</code> instance.
 * </p>
 *
 * <p>
 * The immutable design ensures that the validation results are protected against modification once they have been
 * returned from the editor panel. Its getters return defensive copies of its collections field in order to prevent
 * client code from modifying the state of instances of this class.
 * </p>
 *
 * <p><b>Thread safety:</b> This class is immutable and thread safe.
 * </p>
 */
public class ValidationResultSet {
    /**
     * Stores a map with the keys being configuration panel property definitions and the
     * values being list of validation results for each property definition.
     *
     * This map is initialized in the constructor to a non-null value that might be empty.
     * It can never be null or contain null keys or values, except for values
     * that can be empty lists. Getter 'getValidationResults()' returns the copy of
     * this field. It is used in 'isSuccess()', 'isSuccess(..)', 'getValidationResults()', and
     * 'getValidationResults(..)' methods.
     */
    private final Map<PropertyDefinition, List<ValidationResult>> validationResults;

    /**
     * <p>
     * Creates a new instance of <code>ValidationResultSet</code> class with the given map, which
     * stores validation results of all properties.
     * </p>
     *
     * @param validationResults
     *            the map of validation results, can be empty but cannot be <code>null</code>,
     *            cannot contain <code>null</code> keys/values (but can have empty values), and its values
     *            cannot contain <code>null</code> elements
     * @throws IllegalArgumentException
     *             if the given parameter is <code>null</code>, or it has <code>null</code> keys/values,
     *             or any of its values contains <code>null</code>
     */
    public ValidationResultSet(Map<PropertyDefinition, List<ValidationResult>> validationResults) {
        if (validationResults == null) {
            throw new IllegalArgumentException("validationResults cannot be null.");
        }

        // Every entry is checked before anything is copied, so an invalid map never produces an
        // instance.
        for (Map.Entry<PropertyDefinition, List<ValidationResult>> entry : validationResults.entrySet()) {
            if (entry.getKey() == null) {
                throw new IllegalArgumentException("validationResults cannot contain null key.");
            }

            List<ValidationResult> value = entry.getValue();

            if (value == null) {
                throw new IllegalArgumentException("validationResults cannot contain null value.");
            }

            // The lists built by validateProperties are ArrayLists, which accept a null query
            // here.
            if (value.contains(null)) {
                throw new IllegalArgumentException("validationResults value cannot contain null value.");
            }
        }

        // The map and its lists are copied, and the lists are kept unmodifiable, so neither the given lists nor
        // the lists of the map that getValidationResults returns can change this set.
        this.validationResults = new HashMap<PropertyDefinition, List<ValidationResult>>(validationResults);
        for (Map.Entry<PropertyDefinition, List<ValidationResult>> entry : this.validationResults.entrySet()) {
            entry.setValue(Collections.unmodifiableList(new ArrayList<ValidationResult>(entry.getValue())));
        }
    }

    /**
     * Checks whether the validation was successful. Simple logic is used to determine this:
     * if there is any property that did not validate successfully, then the result is
     * <code>false</code>; otherwise the result will be <code>true</code>.
     *
     * @return <code>true</code> if the validation was successful, <code>false</code> otherwise
     */
    public boolean isSuccess() {
        // An empty map, or a map whose lists are all empty, counts as success.
        for (Map.Entry<PropertyDefinition, List<ValidationResult>> entry : this.validationResults.entrySet()) {
            for (ValidationResult result : entry.getValue()) {
                if (!result.isSuccess()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks whether the validation was successful for the given property. This version is an overload
     * for the method 'isSuccess' and uses a particular property.
     *
     * @param property
     *            the property definition for the property whose validation status is requested,
     *            cannot be <code>null</code>
     * @return <code>true</code> if the validation was successful for the given property, or if the property has no
     *         validation results in this set, <code>false</code> otherwise
     * @throws IllegalArgumentException
     *             if property is <code>null</code>
     */
    public boolean isSuccess(PropertyDefinition property) {
        if (property == null) {
            throw new IllegalArgumentException("property cannot be null.");
        }

        // A definition with an empty list, meaning no validator applied, counts as successful, and so does a
        // definition that is not in this set.
        List<ValidationResult> value = getValidationResults(property);

        for (ValidationResult result : value) {
            if (!result.isSuccess()) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>
     * Get the map of validation results of all properties.
     * </p>
     * <p>
     * It provides the map that contains the details of the validation of all the properties.
     * </p>
     * <p>
     * The returned map is a newly created copy, not the same reference as its own attribute
     * for the sake of thread safety. As this method is invoked only when needed,
     * this measure will be acceptable in most cases.
     * </p>
     *
     * @return the map of validation results, cannot be <code>null</code>,
     *         can be empty, it won't contain <code>null</code> keys/values,
     *         but it can have empty values; its lists can't be modified
     */
    public Map<PropertyDefinition, List<ValidationResult>> getValidationResults() {
        // Adding or removing keys in the returned map does not affect this set.
        return new HashMap<PropertyDefinition, List<ValidationResult>>(this.validationResults);
    }

    /**
     * <p>
     * Get the list of validation results of specified property.
     * </p>
     * <p>
     * The returned list contains the results produced by the validators applied to the property.
     * </p>
     * <p>
     * The returned list is a newly created copy, not the same reference as its own attribute
     * for the sake of thread safety. As this method is invoked only when needed,
     * this measure will be acceptable in most cases.
     * </p>
     *
     * @param property
     *            the property to retrieve list of validation results, cannot be null.
     * @return the list of validation results of specified property, can be empty (it is empty if the property is
     *         not in this set), it won't contain <code>null</code> elements
     * @throws IllegalArgumentException
     *             if property is <code>null</code>
     */
    public List<ValidationResult> getValidationResults(PropertyDefinition property) {
        if (property == null) {
            throw new IllegalArgumentException("property cannot be null.");
        }
        // The list is copied, so changes to the returned list do not reach this set.
        List<ValidationResult> value = this.validationResults.get(property);
        return value == null ? new ArrayList<ValidationResult>() : new ArrayList<ValidationResult>(value);
    }
}
