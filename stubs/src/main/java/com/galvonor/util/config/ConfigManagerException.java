/*
 * Stand-in for the outside configuration manager, which can't be had: thrown when an operation of the configuration manager fails.
 */
package com.galvonor.util.config;

/**
 * <p>
 * Thrown when an operation of the configuration manager fails.
 * </p>
 */
public class ConfigManagerException extends Exception {

    /**
     * Constructs a new instance with the given message.
     *
     * @param message the error message of the exception
     */
    public ConfigManagerException(String message) {
        super(message);
    }

    /**
     * Constructs a new instance with the given message and inner cause.
     *
     * @param message the error message of the exception
     * @param cause the inner cause of the exception
     */
    public ConfigManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
