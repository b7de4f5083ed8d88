/*
 * Checked base exception that the framework SDK's other exception types extend, optionally
 * wrapping a cause.
 */
package com.jallatec.eas.framework.sdk.common.exception;

public class EASFrameworkException
        extends Exception {
    public EASFrameworkException(String message) {
        super(message);
    }

    public EASFrameworkException(String message, Exception cause) {
        super(message, cause);
    }
}
