package com.galvonor.gui.configurationmanager;

/**
 * Class which extends ConfigurationManagerEditorPanelException. It is thrown by a validator when a property's value is invalid and cannot be validated.
 */
public class InsufficientDataException extends ConfigurationManagerEditorPanelException {

    /**
     * Constructs a new instance with the given message.
     *
     * @param message the error message of the exception
     */
    public InsufficientDataException(String message) {
        // Only a message is handed to the base constructor, so this exception carries no inner
        // cause.
        super(message);
    }
}
