/*
 * Stand-in for the outside configuration manager, which can't be had: thrown when a namespace is not known to the configuration manager.
 */
package com.galvonor.util.config;

/**
 * <p>
 * Thrown when a namespace is not known to the configuration manager.
 * </p>
 */
public class UnknownNamespaceException extends ConfigManagerException {

    /**
     * Constructs a new instance with the given message.
     *
     * @param message the error message of the exception
     */
    public UnknownNamespaceException(String message) {
        super(message);
    }
}
