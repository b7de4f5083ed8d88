/*
 * Walks a byte range held as a buffer, a read position and an exclusive limit, and nothing else.
 * readTag and readRawVarint32 advance the position. skipField uses the wire type in a tag's low
 * three bits to step over a field's body, and it recurses through groups. Running past the limit
 * raises InvalidProtocolBufferNanoException.
 */
package app.util.dump;

import com.jallatec.eas.framework.sdk.proto.InvalidProtocolBufferNanoException;

/**
 * Reads proto wire format from a byte array, as the hand-written messages need it.
 */
public final class ProtoInput {
    /**
     * A tag keeps its wire type in the low three bits and its field number above them. For
     * example, tag 0x12 is field 2 with wire type 2.
     */
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_FIXED64 = 1;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private static final int WIRETYPE_START_GROUP = 3;
    private static final int WIRETYPE_END_GROUP = 4;
    private static final int WIRETYPE_FIXED32 = 5;

    private final byte[] buffer;
    private final int limit;
    private int position;

    public ProtoInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        // The limit is exclusive. With offset 4 and length 10, the bytes at 4 to 13 are read and
        // the limit is 14.
        this.limit = offset + length;
    }

    /**
     * Returns the next field tag, or 0 at the end of the input.
     */
    public int readTag() throws InvalidProtocolBufferNanoException {
        // Reaching the limit exactly is the normal end, and 0 signals it to callers. No real tag
        // can be 0, which is why the zero check below rejects one found in the data.
        if (position == limit) {
            return 0;
        }
        int tag = readRawVarint32();
        if (tag == 0) {
            throw new InvalidProtocolBufferNanoException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public int readRawVarint32() throws InvalidProtocolBufferNanoException {
        int result = 0;
        // Each byte gives 7 bits, lowest group first, and the loop runs for at most ten bytes.
        // Only the groups at shifts 0 to 28 land in the int; bits past 32 are dropped. For
        // example, bytes 0x96 then 0x01 give 0x16 | (1 << 7) = 150.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            if (shift < 32) {
                result |= (b & 0x7f) << shift;
            }
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferNanoException("CodedInputStream encountered a malformed varint.");
    }

    /**
     * Skips the field whose tag was just read. Returns false for an end-group tag, which ends the
     * enclosing group.
     */
    public boolean skipField(int tag) throws InvalidProtocolBufferNanoException {
        // Only the wire type decides how far to skip; the field number does not matter here.
        switch (tag & 7) {
            case WIRETYPE_VARINT:
                readRawVarint32();
                return true;
            case WIRETYPE_FIXED64:
                skipRawBytes(8);
                return true;
            case WIRETYPE_LENGTH_DELIMITED:
                // The length comes from the data. A negative or too-large length is rejected by
                // skipRawBytes.
                skipRawBytes(readRawVarint32());
                return true;
            case WIRETYPE_START_GROUP:
                int inner;
                // Skips inner fields until an end-group tag makes skipField return false, or until
                // the input ends with tag 0.
                do {
                    inner = readTag();
                } while (inner != 0 && skipField(inner));
                // The closing tag must have the same field number with wire type 4. For example,
                // start tag 0x0B (field 1) expects 0x0C. Input that ends inside the group leaves
                // inner at 0, so it fails this check.
                if (inner != ((tag & ~7) | WIRETYPE_END_GROUP)) {
                    throw new InvalidProtocolBufferNanoException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case WIRETYPE_END_GROUP:
                return false;
            case WIRETYPE_FIXED32:
                skipRawBytes(4);
                return true;
            default:
                throw new InvalidProtocolBufferNanoException("Protocol message tag had invalid wire type.");
        }
    }

    private byte readRawByte() throws InvalidProtocolBufferNanoException {
        if (position == limit) {
            throw truncated();
        }
        return buffer[position++];
    }

    private void skipRawBytes(int size) throws InvalidProtocolBufferNanoException {
        // The size is compared with the bytes left rather than computing position + size, so a
        // huge size cannot overflow past the check.
        if (size < 0 || size > limit - position) {
            throw truncated();
        }
        position += size;
    }

    private static InvalidProtocolBufferNanoException truncated() {
        return new InvalidProtocolBufferNanoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
