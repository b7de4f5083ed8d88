/*
 * Reads a whole InputStream into one byte array. toByteArray fills a deque of newly allocated
 * chunks of growing size while counting bytes. It then passes the deque and the count to
 * combineBuffers, which drains the chunks in insertion order and copies exactly that many bytes.
 */
package bytes;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public final class ByteStreams {
    static {
        new OutputStream() {
            @Override // java.io.OutputStream
            public final void write(byte[] buf) {
                buf.getClass();
            }

            @Override // java.io.OutputStream
            public final void write(byte[] buf, int off, int len) {
                buf.getClass();
                Preconditions.checkPositionIndexes(off, len + off, buf.length);
            }

            @Override // java.lang.Object
            public final String toString() {
                return "ByteStreams.nullOutputStream()";
            }

            @Override // java.io.OutputStream
            public final void write(int b) {
            }
        };
    }

    /**
     * Consumes the deque, whose chunks must hold at least totalLength bytes. Example: a 128-byte
     * first chunk with totalLength 50 is cut to 50 bytes by copyOf, and the loop is skipped
     * because remaining is -78.
     */
    public static byte[] combineBuffers(ArrayDeque deque, int totalLength) {
        byte[] buffer;
        int min;
        if (deque.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) deque.remove();
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        byte[] result = Arrays.copyOf(first, totalLength);
        while (remaining > 0) {
            buffer = (byte[]) deque.remove();
            min = Math.min(remaining, buffer.length);
            System.arraycopy(buffer, 0, result, totalLength - remaining, min);
            remaining -= min;
        }
        return result;
    }

    // Reads the stream into chunks of growing size and joins them into one array.
    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        inputStream.getClass();
        ArrayDeque deque = new ArrayDeque(20);
        // Evaluates to 128: highestOneBit(0) is 0, so max picks 128 and min keeps it.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalLength = 0;
        while (true) {
            // At the cap, one more read decides: any further byte throws, otherwise the capped
            // bytes are returned.
            if (totalLength >= 2147483639) {
                if (inputStream.read() != -1) {
                    throw new OutOfMemoryError("input is too large to fit in a byte array");
                }
                return combineBuffers(deque, 2147483639);
            }
            int chunkSize = Math.min(bufferSize, 2147483639 - totalLength);
            byte[] buffer = new byte[chunkSize];
            deque.add(buffer);
            int offset = 0;
            while (offset < chunkSize) {
                int read = inputStream.read(buffer, offset, chunkSize - offset);
                if (read == -1) {
                    return combineBuffers(deque, totalLength);
                }
                offset += read;
                totalLength += read;
            }
            // Chunk sizes run 128, 512, 2048, 8192, 16384: times four below 4096, then times two.
            // The product is computed in long and clamped to int range.
            long next = (long) bufferSize * (bufferSize < 4096 ? 4 : 2);
            bufferSize = next > Integer.MAX_VALUE ? Integer.MAX_VALUE : next < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) next;
        }
    }
}
