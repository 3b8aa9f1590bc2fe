package com.galvonor.gui.diagramviewer.uml.usecaseelements;

/**
 * <p>
 * Helper methods of the use-case elements.
 * </p>
 *
 * <p>
 * <strong>Thread Safety:</strong> This class is stateless and thread-safe.
 * </p>
 */
public final class Utils {

    /**
     * Private constructor to prevent this class to be instantiated.
     */
    private Utils() {
    }

    /**
     * Checks that the given argument is not null.
     *
     * @param arg the argument to check
     * @param name the name of the argument
     * @throws IllegalArgumentException if arg is null
     */
    public static void checkNull(Object arg, String name) {
        // The message names the argument, e.g. "listener cannot be null.".
        if (arg == null) {
            throw new IllegalArgumentException(name + " cannot be null.");
        }
    }
}
