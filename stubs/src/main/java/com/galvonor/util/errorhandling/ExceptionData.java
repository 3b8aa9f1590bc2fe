/*
 * Stand-in for the outside error handling library, which can't be had: an empty type that the panel's
 * exceptions accept for logging information.
 */
package com.galvonor.util.errorhandling;

/**
 * <p>
 * Information about an exception, for logging. This stand-in holds none.
 * </p>
 */
public class ExceptionData {
}
