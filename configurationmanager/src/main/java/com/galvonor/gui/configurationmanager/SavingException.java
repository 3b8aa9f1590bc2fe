package com.galvonor.gui.configurationmanager;

/**
 * Class which extends ConfigurationManagerEditorPanelException. It is thrown when the properties cannot be saved.
 */
public class SavingException extends ConfigurationManagerEditorPanelException {

    /**
     * Constructs a new instance with the given message and inner cause.
     *
     * @param message the error message of the exception
     * @param cause the inner cause of the exception
     */
    public SavingException(String message, Throwable cause) {
        // The cause goes to the base constructor along with the message, so the failure behind the
        // save stays reachable.
        super(message, cause);
    }
}
