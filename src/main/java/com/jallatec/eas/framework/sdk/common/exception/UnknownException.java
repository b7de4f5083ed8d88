/*
 * EASFrameworkException subtype that holds nothing beyond the message passed in.
 */
package com.jallatec.eas.framework.sdk.common.exception;

public class UnknownException
        extends EASFrameworkException {
    public UnknownException(String message) {
        super(message);
    }
}
