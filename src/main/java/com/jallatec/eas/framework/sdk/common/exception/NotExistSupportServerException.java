/*
 * EASFrameworkException subclass whose only constructor takes a message and no cause.
 */
package com.jallatec.eas.framework.sdk.common.exception;

public class NotExistSupportServerException
        extends EASFrameworkException {
    public NotExistSupportServerException(String message) {
        super(message);
    }
}
