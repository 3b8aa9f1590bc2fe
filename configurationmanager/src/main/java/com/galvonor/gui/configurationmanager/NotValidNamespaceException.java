package com.galvonor.gui.configurationmanager;

import com.galvonor.util.errorhandling.ExceptionData;

/**
 * Class which extends ConfigurationManagerEditorPanelException.
 */
public class NotValidNamespaceException extends ConfigurationManagerEditorPanelException {

    /**
     * Constructs a new instance with the given message.
     *
     * @param message the error message of the exception
     */
    public NotValidNamespaceException(String message) {
        // Thrown by both editor panel constructors when ConfigManager does not know a namespace.
        // It can be caught as the package base exception.
        super(message);
    }

    /**
     * Constructs a new instance with the given message and inner cause.
     *
     * @param message the error message of the exception
     * @param cause the inner cause of the exception
     */
    public NotValidNamespaceException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new instance with the given message and ExceptionData.
     *
     * @param message the error message of the exception
     * @param data allows developers to provide information for logging
     */
    public NotValidNamespaceException(String message, ExceptionData data) {
        super(message, data);
    }

    /**
     * Constructs a new instance with the given message, inner cause and ExceptionData.
     *
     * @param message  the error message of the exception
     * @param cause  the inner cause of the exception
     * @param data allows developers to provide information for logging
     */
    public NotValidNamespaceException(String message, Throwable cause, ExceptionData data) {
        super(message, cause, data);
    }

}
