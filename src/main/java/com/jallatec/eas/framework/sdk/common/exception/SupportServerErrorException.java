/*
 * EASFrameworkException subclass with a message-only constructor and no extra fields.
 */
package com.jallatec.eas.framework.sdk.common.exception;

public class SupportServerErrorException
        extends EASFrameworkException {
    public SupportServerErrorException(String message) {
        super(message);
    }
}
