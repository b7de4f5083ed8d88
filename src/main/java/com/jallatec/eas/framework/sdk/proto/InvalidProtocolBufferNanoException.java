/*
 * Checked IOException subtype that carries only a message string.
 */
package com.jallatec.eas.framework.sdk.proto;

import java.io.IOException;

public class InvalidProtocolBufferNanoException extends IOException {
    public InvalidProtocolBufferNanoException(String str) {
        super(str);
    }
}
