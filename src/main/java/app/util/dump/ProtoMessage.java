package app.util.dump;

import com.jallatec.eas.framework.sdk.proto.CodedOutputByteBufferNano;

import java.io.IOException;

/**
 * Base of the small hand-written proto messages: a message with no fields reads nothing back,
 * has size 0 and writes nothing.
 */
public abstract class ProtoMessage {

    /**
     * Reads fields from the input until its end (tag 0); fields this message does not know are
     * skipped.
     */
    public ProtoMessage readFrom(ProtoInput input) throws IOException {
        int tag;
        do {
            tag = input.readTag();
        } while (tag != 0 && input.skipField(tag));
        return this;
    }

    /**
     * Number of bytes writeTo emits.
     */
    public int computeSize() {
        return 0;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    }
}
