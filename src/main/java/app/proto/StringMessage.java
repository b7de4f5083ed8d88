/*
 * Encodes a protobuf message with field 1 as a length-delimited UTF-8 string. computeSize adds the
 * tag byte, the length varint and the encoded bytes, so "abc" gives 1 + 1 + 3 = 5. writeTo writes
 * the bytes in that same layout, and when the length prefix width is known in advance it encodes
 * in a single pass.
 */
package app.proto;

import app.util.dump.ProtoMessage;

import com.jallatec.eas.framework.sdk.proto.CodedOutputByteBufferNano;

import java.io.IOException;
import java.nio.BufferOverflowException;

/**
 * 只有一个 string 字段（字段 1）的 proto message。
 *
 */
public final class StringMessage extends ProtoMessage {

    public String text = "";

    @Override
    public final int computeSize() {
        String message = this.text;
        // Any tag for field 1 fits in one byte, so this is 1, the same as for the written tag 10.
        int tagSize = CodedOutputByteBufferNano.computeVarint32Size(8);
        int length = CodedOutputByteBufferNano.computeUtf8Size(message);
        return CodedOutputByteBufferNano.computeVarint32Size(length) + length + tagSize;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        String message = this.text;
        // 10 is field 1 shifted left three bits with wire type 2, length-delimited.
        output.writeRawVarint32(10);
        try {
            // Each UTF-16 char takes at most 3 UTF-8 bytes, which bounds the byte length. With 40
            // chars both bounds (40 and 120) need one byte, but 50 chars gives 150, which needs
            // two, so the else branch runs.
            int minLengthVarIntSize = CodedOutputByteBufferNano.computeVarint32Size(message.length());
            int maxLengthVarIntSize = CodedOutputByteBufferNano.computeVarint32Size(message.length() * 3);
            if (minLengthVarIntSize == maxLengthVarIntSize) {
                int oldPosition = output.buffer.position();
                if (output.buffer.remaining() < minLengthVarIntSize) {
                    throw new CodedOutputByteBufferNano.OutOfSpaceException(
                            oldPosition + minLengthVarIntSize, output.buffer.limit());
                }
                // Move the position and remaining according to the varint size for a
                // correct calculation of the UTF-8 encoded size.
                output.buffer.position(oldPosition + minLengthVarIntSize);
                CodedOutputByteBufferNano.encodeUtf8Buffer(message, output.buffer);
                // The real byte count fits the reserved width because it lies between the two
                // bounds, so writing it back never overwrites the text.
                int newPosition = output.buffer.position();
                // Encode the varint with the UTF-8 length into the reserved bytes.
                output.buffer.position(oldPosition);
                output.writeRawVarint32(newPosition - oldPosition - minLengthVarIntSize);
                output.buffer.position(newPosition);

            } else {
                // When the widths differ, the exact length is computed first, which costs a
                // separate pass over the string.
                int length = CodedOutputByteBufferNano.computeUtf8Size(message);
                output.writeRawVarint32(length);
                CodedOutputByteBufferNano.encodeUtf8Buffer(message, output.buffer);
            }
        } catch (BufferOverflowException e) {
            // A ByteBuffer overflow is rethrown as the library's OutOfSpaceException with the
            // current position and limit, keeping the original as its cause.
            CodedOutputByteBufferNano.OutOfSpaceException outOfSpaceException = new CodedOutputByteBufferNano.OutOfSpaceException(output.buffer.position(),
                    output.buffer.limit());
            outOfSpaceException.initCause(e);
            throw outOfSpaceException;
        }
    }
}
