/*
 * Stand-in for the outside error handling library, which can't be had: the checked base exception of the
 * panel's exceptions.
 */
package com.galvonor.util.errorhandling;

/**
 * <p>
 * A checked exception for critical errors. The logging information is accepted and not kept.
 * </p>
 */
public class BaseCriticalException extends Exception {

    /**
     * Constructs a new instance with the given message.
     *
     * @param message the error message of the exception
     */
    public BaseCriticalException(String message) {
        super(message);
    }

    /**
     * Constructs a new instance with the given message and inner cause.
     *
     * @param message the error message of the exception
     * @param cause the inner cause of the exception
     */
    public BaseCriticalException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new instance with the given message and ExceptionData.
     *
     * @param message the error message of the exception
     * @param data allows developers to provide information for logging
     */
    public BaseCriticalException(String message, ExceptionData data) {
        super(message);
    }

    /**
     * Constructs a new instance with the given message, inner cause and ExceptionData.
     *
     * @param message the error message of the exception
     * @param cause the inner cause of the exception
     * @param data allows developers to provide information for logging
     */
    public BaseCriticalException(String message, Throwable cause, ExceptionData data) {
        super(message, cause);
    }
}
