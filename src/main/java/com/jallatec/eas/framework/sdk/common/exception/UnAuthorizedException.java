/*
 * Checked EASFrameworkException subtype constructed solely from a message string.
 */
package com.jallatec.eas.framework.sdk.common.exception;

public class UnAuthorizedException
        extends EASFrameworkException {
    public UnAuthorizedException(String message) {
        super(message);
    }
}
