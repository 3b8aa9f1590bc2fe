package com.galvonor.gui.configurationmanager;

/**
 * Class which extends ConfigurationManagerEditorPanelException. It is thrown when the configuration of the panel is missing or invalid.
 */
public class ConfigurationException extends ConfigurationManagerEditorPanelException {

    /**
     * Constructs a new instance with the given message.
     *
     * @param message the error message of the exception
     */
    public ConfigurationException(String message) {
        // Used where no underlying exception exists, such as a missing or malformed configuration
        // value.
        super(message);
    }

    /**
     * Constructs a new instance with the given message and inner cause.
     *
     * @param message the error message of the exception
     * @param cause the inner cause of the exception
     */
    public ConfigurationException(String message, Throwable cause) {
        // Keeps the underlying exception, such as an UnknownNamespaceException from ConfigManager,
        // as the cause.
        super(message, cause);
    }
}
