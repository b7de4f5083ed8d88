/*
 * Message-only EASFrameworkException subclass; it offers no constructor for a cause.
 */
package com.jallatec.eas.framework.sdk.common.exception;

public class NotFoundException
        extends EASFrameworkException {
    public NotFoundException(String message) {
        super(message);
    }
}
