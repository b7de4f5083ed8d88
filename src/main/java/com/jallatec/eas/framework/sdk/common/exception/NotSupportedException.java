/*
 * Adds no state to EASFrameworkException; it is built from a message only.
 */
package com.jallatec.eas.framework.sdk.common.exception;

public class NotSupportedException
        extends EASFrameworkException {
    public NotSupportedException(String message) {
        super(message);
    }
}
