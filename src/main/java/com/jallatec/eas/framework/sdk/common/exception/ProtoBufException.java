/*
 * EASFrameworkException subclass that can wrap an InvalidProtocolBufferNanoException as its cause,
 * so the parse failure stays in the stack trace.
 */
package com.jallatec.eas.framework.sdk.common.exception;

import com.jallatec.eas.framework.sdk.proto.InvalidProtocolBufferNanoException;

public class ProtoBufException
        extends EASFrameworkException {
    public ProtoBufException(String message) {
        super(message);
    }

    public ProtoBufException(String message, InvalidProtocolBufferNanoException cause) {
        super(message, cause);
    }
}
