/*
 * Writes protocol-buffer-style output into a fixed byte array through a ByteBuffer view: single
 * raw bytes and base-128 varints. Writing past the limit raises OutOfSpaceException, and the
 * buffer never grows. Static helpers size varints and UTF-8 text and encode strings into arrays or
 * ByteBuffers. The hand-written UTF-8 encoder has an ASCII fast path, then uses 1 to 4 bytes per
 * character and rejects unpaired surrogates with IllegalArgumentException. computeUtf8Size counts
 * the same number of bytes that the encoders produce for valid text.
 */
package com.jallatec.eas.framework.sdk.proto;

import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;

public final class CodedOutputByteBufferNano {
    /**
     * ByteBuffer.wrap shares the caller's array, so every write lands in that array and position
     * marks the next free byte.
     */
    public final ByteBuffer buffer;

    public static final class OutOfSpaceException extends IOException {
        public OutOfSpaceException(int position, int limit) {
            super("CodedOutputStream was writing to a flat byte array and ran out of space (pos " + position + " limit " + limit + ").");
        }
    }

    /**
     * Only the first length bytes can be written: position starts at 0 and limit equals length.
     */
    public CodedOutputByteBufferNano(byte[] bytes, int length) {
        this.buffer = ByteBuffer.wrap(bytes, 0, length);
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    // Encodes the text as UTF-8 into bytes starting at offset and returns the position after the last byte written.
    public static int encodeUtf8Array(String text, byte[] bytes, int offset, int length) {
        int asciiPos;
        char asciiChar;
        int utf16Length = text.length();
        // limit is one past the last index that may be written.
        int limit = offset + length;
        int index = 0;
        // Copies leading ASCII characters while there is room. If the limit stops this loop, the
        // general loop below throws at the first character that does not fit.
        while (index < utf16Length && (asciiPos = index + offset) < limit && (asciiChar = text.charAt(index)) < 128) {
            bytes[asciiPos] = (byte) asciiChar;
            index++;
        }
        // Every character was ASCII and fit, so the end is offset plus the text length.
        if (index == utf16Length) {
            return offset + utf16Length;
        }
        int pos = offset + index;
        while (index < utf16Length) {
            char ch = text.charAt(index);
            if (ch < 128 && pos < limit) {
                bytes[pos++] = (byte) ch;
            } else if (ch < 2048 && pos <= limit - 2) {
                bytes[pos++] = (byte) ((ch >>> 6) | 960);
                bytes[pos++] = (byte) ((ch & 63) | 128);
            } else if ((ch < 55296 || 57343 < ch) && pos <= limit - 3) {
                bytes[pos++] = (byte) ((ch >>> 12) | 480);
                bytes[pos++] = (byte) (((ch >>> 6) & 63) | 128);
                bytes[pos++] = (byte) ((ch & 63) | 128);
            } else {
                if (pos > limit - 4) {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + ch + " at index " + pos);
                }
                int next = index + 1;
                if (next != text.length()) {
                    char low = text.charAt(next);
                    if (Character.isSurrogatePair(ch, low)) {
                        int codePoint = Character.toCodePoint(ch, low);
                        // A valid pair becomes one code point in four bytes. Example: U+1F600
                        // (128512) gives 0xF0 0x9F 0x98 0x80.
                        bytes[pos++] = (byte) ((codePoint >>> 18) | 240);
                        bytes[pos++] = (byte) (((codePoint >>> 12) & 63) | 128);
                        bytes[pos++] = (byte) (((codePoint >>> 6) & 63) | 128);
                        bytes[pos++] = (byte) ((codePoint & 63) | 128);
                        // index already points past both chars, so continue skips the increment at
                        // the bottom.
                        index = next + 1;
                        continue;
                    }
                    // Moving to the next char makes index - 1 in the message point back at the
                    // lone surrogate.
                    index = next;
                }
                throw new IllegalArgumentException("Unpaired surrogate at index " + (index - 1));
            }
            index++;
        }
        // pos is an absolute array index, not relative to offset.
        return pos;
    }

    public static void encodeUtf8Buffer(String text, ByteBuffer byteBuffer) {
        try {
            if (byteBuffer.isReadOnly()) {
                throw new ReadOnlyBufferException();
            } else if (byteBuffer.hasArray()) {
                try {
                    // The encoding starts at the absolute index arrayOffset + position with
                    // remaining() bytes of room. The absolute end it returns, minus arrayOffset,
                    // becomes the new position.
                    byteBuffer.position(encodeUtf8Array(text, byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining()) - byteBuffer.arrayOffset());
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Running out of array space is reported as BufferOverflowException, the same
                    // type put throws, with the original exception kept as cause.
                    BufferOverflowException bufferOverflowException = new BufferOverflowException();
                    bufferOverflowException.initCause(e);
                    throw bufferOverflowException;
                }
            } else {
                // Buffers without a backing array are written byte by byte with the same encoding.
                // put throws BufferOverflowException when full, possibly after part of the text
                // was written.
                int length = text.length();
                int index = 0;
                while (index < length) {
                    char charAt = text.charAt(index);
                    if (charAt < 128) {
                        byteBuffer.put((byte) charAt);
                    } else if (charAt < 2048) {
                        byteBuffer.put((byte) ((charAt >>> 6) | 960));
                        byteBuffer.put((byte) ((charAt & 63) | 128));
                    } else if (charAt < 55296 || 57343 < charAt) {
                        byteBuffer.put((byte) ((charAt >>> 12) | 480));
                        byteBuffer.put((byte) (((charAt >>> 6) & 63) | 128));
                        byteBuffer.put((byte) ((charAt & 63) | 128));
                    } else {
                        int next = index + 1;
                        if (next != text.length()) {
                            char low = text.charAt(next);
                            if (Character.isSurrogatePair(charAt, low)) {
                                int codePoint = Character.toCodePoint(charAt, low);
                                byteBuffer.put((byte) ((codePoint >>> 18) | 240));
                                byteBuffer.put((byte) (((codePoint >>> 12) & 63) | 128));
                                byteBuffer.put((byte) (((codePoint >>> 6) & 63) | 128));
                                byteBuffer.put((byte) ((codePoint & 63) | 128));
                                index = next + 1;
                                continue;
                            }
                            index = next;
                        }
                        throw new IllegalArgumentException("Unpaired surrogate at index " + (index - 1));
                    }
                    index++;
                }
            }
        } catch (Throwable th) {
            // Any throwable, checked ones included, is rethrown unchanged.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Starts from the UTF-16 length and adds one byte per char in 128 to 2047 and two per char at
     * 2048 or above. A surrogate pair adds two to its two chars, four in total.
     */
    public static int computeUtf8Size(String text) {
        int utf16Length = text.length();
        int extraBytes = 0;
        int index = 0;
        // Skip the leading ASCII characters, which take one byte each
        while (index < utf16Length && text.charAt(index) < 128) {
            index++;
        }
        int utf8Length = utf16Length;
        while (index < utf16Length) {
            char ch = text.charAt(index);
            if (ch < 2048) {
                // ((127 - ch) >>> 31) & 1 is 1 only when ch > 127: for 233 it is 1, for 65 it is
                // 0. So ASCII adds nothing without a branch.
                utf8Length += ((127 - ch) >>> 31) & 1;
                index++;
            } else {
                // The first char at 2048 or above hands off to this inner loop, which counts the
                // rest of the string before breaking out.
                int length = text.length();
                while (index < length) {
                    char current = text.charAt(index);
                    if (current < 2048) {
                        extraBytes += ((127 - current) >>> 31) & 1;
                    } else {
                        extraBytes += 2;
                        if (55296 <= current && current <= 57343) {
                            // codePointAt returns a value of 65536 or more only for a valid
                            // high-low pair, so anything below that is a lone surrogate.
                            if (Character.codePointAt(text, index) < 65536) {
                                throw new IllegalArgumentException("Unpaired surrogate at index " + index);
                            }
                            // Skips the low surrogate of the pair.
                            index++;
                        }
                    }
                    index++;
                }
                utf8Length += extraBytes;
                break;
            }
        }
        // The total can fall below the UTF-16 length only through int overflow. The message adds
        // 2^32 to report the true size, so an overflowed -10 shows as 4294967286.
        if (utf8Length >= utf16Length) {
            return utf8Length;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (((long) utf8Length) + 4294967296L));
    }

    /**
     * Only the low 8 bits are stored. When full, it throws OutOfSpaceException and leaves the
     * position unchanged.
     */
    public final void writeRawByte(int i) throws OutOfSpaceException {
        byte b = (byte) i;
        if (this.buffer.hasRemaining()) {
            this.buffer.put(b);
            return;
        }
        throw new OutOfSpaceException(this.buffer.position(), this.buffer.limit());
    }

    /**
     * Emits 7 bits per byte, lowest first, and sets the high bit on every byte but the last.
     * Example: 300 writes 0xAC then 0x02. The unsigned shift makes negative values take five
     * bytes. A full buffer can stop this partway, after some bytes are already written.
     */
    public final void writeRawVarint32(int i) throws OutOfSpaceException {
        while ((i & -128) != 0) {
            writeRawByte((i & 127) | 128);
            i >>>= 7;
        }
        writeRawByte(i);
    }

    /**
     * Gives the byte count writeRawVarint32 produces by testing which 7-bit groups are set. Values
     * below 2^7 take 1 byte, below 2^14 take 2, below 2^21 take 3, below 2^28 take 4, and larger
     * or negative values take 5. Example: 300 gives 2.
     */
    public static int computeVarint32Size(int i) {
        if ((i & -128) == 0) {
            return 1;
        }
        if ((i & -16384) == 0) {
            return 2;
        }
        if (((-2097152) & i) == 0) {
            return 3;
        }
        return (i & -268435456) == 0 ? 4 : 5;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to the type variable is unchecked and erased, so the throwable itself is
        // thrown. The RuntimeException return type lets callers write throw rethrowUnchecked(th).
        throw (T) th;
    }
}
