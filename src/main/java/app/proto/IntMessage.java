/*
 * Decodes a protobuf message whose field 1 is a varint int and skips every other field. readFrom
 * reads tags until the input ends or skipField reports an end-group tag.
 */
package app.proto;

import app.util.dump.ProtoInput;
import app.util.dump.ProtoMessage;

import com.jallatec.eas.framework.sdk.proto.InvalidProtocolBufferNanoException;

/**
 * 只有一个 int 字段（字段 1）的 proto message。
 *
 */
public final class IntMessage extends ProtoMessage {

    public int value = 0;

    @Override
    public final ProtoMessage readFrom(ProtoInput input) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input is exhausted.
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // 8 is field 1 shifted left three bits with wire type 0, a varint.
                case 8: {
                    // If field 1 repeats, the last value wins, and an absent field leaves 0.
                    value = input.readRawVarint32();
                    break;
                }
                default: {
                    // false means an end-group tag, so decoding stops there.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                }
            }
        }
    }

}
