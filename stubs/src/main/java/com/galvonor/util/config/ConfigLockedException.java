/*
 * Stand-in for the outside configuration manager, which can't be had: thrown when a namespace is locked by another user.
 */
package com.galvonor.util.config;

/**
 * <p>
 * Thrown when a namespace is locked by another user.
 * </p>
 */
public class ConfigLockedException extends ConfigManagerException {

    /**
     * Constructs a new instance with the given message.
     *
     * @param message the error message of the exception
     */
    public ConfigLockedException(String message) {
        super(message);
    }
}
