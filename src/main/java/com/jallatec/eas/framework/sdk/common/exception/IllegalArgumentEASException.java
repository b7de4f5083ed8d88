/*
 * Subclass of EASFrameworkException that carries only a message, with no cause.
 */
package com.jallatec.eas.framework.sdk.common.exception;

public class IllegalArgumentEASException
        extends EASFrameworkException {
    public IllegalArgumentEASException(String message) {
        super(message);
    }
}
