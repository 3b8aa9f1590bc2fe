package com.galvonor.gui.configurationmanager;

import com.galvonor.util.errorhandling.BaseCriticalException;
import com.galvonor.util.errorhandling.ExceptionData;

/**
 * Class which is subclass of BaseCriticalException which is superclass of
 * all other exceptions inside the package.
 */
public class ConfigurationManagerEditorPanelException extends BaseCriticalException {

    /**
     * Constructs a new instance with the given message.
     *
     * @param message the error message of the exception
     */
    public ConfigurationManagerEditorPanelException(String message) {
        // Every exception in this package passes through these constructors to
        // BaseCriticalException, so catching this type also catches all of its subclasses.
        super(message);
    }

    /**
     * Constructs a new instance with the given message and inner cause.
     *
     * @param message the error message of the exception
     * @param cause the inner cause of the exception
     */
    public ConfigurationManagerEditorPanelException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new instance with the given message and ExceptionData.
     *
     * @param message the error message of the exception
     * @param data allows developers to provide information for logging
     */
    public ConfigurationManagerEditorPanelException(String message, ExceptionData data) {
        super(message, data);
    }

    /**
     * Constructs a new instance with the given message, inner cause and ExceptionData.
     *
     * @param message  the error message of the exception
     * @param cause  the inner cause of the exception
     * @param data allows developers to provide information for logging
     */
    public ConfigurationManagerEditorPanelException(String message, Throwable cause, ExceptionData data) {
        // This is the fullest form: both the cause and the logging data are passed up unchanged.
        super(message, cause, data);
    }
}
