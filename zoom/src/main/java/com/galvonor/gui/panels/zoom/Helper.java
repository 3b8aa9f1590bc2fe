package com.galvonor.gui.panels.zoom;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * A helper class for the zoom component.
 * <p>
 * It contains several common methods that used by both zoom pane and transform classes.
 * </p>
 * <p>
 * This class is thread safe as it is stateless.
 * </p>
 *
 */
public final class Helper {

    /**
     * Private constructor to prevent this class to be instantiated.
     */
    private Helper() {
    }

    /**
     * Validates the given object for not null.
     * @param obj the object to validate
     * @param name the object name
     * @throws IllegalArgumentException if obj is null
     */
    public static final void validateObject(Object obj, String name) {
        if (obj == null) {
            throw new IllegalArgumentException("the [" + name + "] can not be null.");
        }
    }

    /**
     * Validates that the given AffineTransform is non-singular and returns a clone of the input
     * transform.
     * @param transform the AffineTransform to validate
     * @return a clone of transform
     * @throws IllegalArgumentException if transform is singular.
     */
    public static final AffineTransform validateAffineTransform(AffineTransform transform) {
        // The inverse is built only to test invertibility and is then dropped; a singular
        // transform, such as one with a zero scale, throws here.
        try {
            transform.createInverse();
            // A clone is returned, so later changes to the caller's transform do not reach the
            // copy the caller keeps from this method.
            return (AffineTransform) transform.clone();
        } catch (NoninvertibleTransformException e) {
            throw new IllegalArgumentException("transform is not invertible.");
        }

    }

    /**
     * Validates the given double value for not nagative.
     * @param value the double value to validate
     * @param name the argument to validate
     * @throws IllegalArgumentException if value is negative
     * @return value if it is not negative.
     */
    public static final double validateDouble(double value, String name) {
        // Only values above EPSILON and below positive infinity pass. Zero, 1E-7, negatives and
        // NaN all fail, because NaN fails both comparisons.
        if (value > Helper.EPSILON && value < Double.POSITIVE_INFINITY) {
            return value;
        }
        throw new IllegalArgumentException("argument [" + name + "] can't be negative.");
    }

    /**
     * Cast a double number to integer.
     * That is if the given number is small enough (less than EPSILON) or NaN, then returns 0 as
     * a work around, otherwise cast the given number to integer.
     * @param d the double number to cast
     * @return the integer that is casted from the double.
     */
    public static int castDouble2Int(double d) {
        int ret = 0;
        if (d < Helper.EPSILON || d == Double.NaN) {
            ret = 0;
        } else {
            // The cast truncates toward zero, so 2.9 gives 2, and values above Integer.MAX_VALUE
            // give Integer.MAX_VALUE.
            ret = (int) d;
        }
        return ret;
    }

    /**
     * Vaidates the given integer for not negative.
     * @param intvalue the int value to validate
     * @param name the argument name
     * @throws IllegalArgumentException if value is negative
     * @return intvalue if it is not negative
     */
    public static int validateIntNotNegative(int intvalue, String name) {
        // Zero is accepted; only values below zero throw.
        if (intvalue < 0) {
            throw new IllegalArgumentException("argument [" + name + "] should not be negative.");
        }
        return intvalue;
    }

    /**
     * The minimum double value that represent a small distance in mathmatic.
     * This constant value is used to compare with zero, that means all the double
     * values that is less than this value would be considered as zero.
     */
    public static final double EPSILON = 1E-6;
}
