package protobuf.runtime;

import com.google.protobuf.ByteString;

public final class TextFormatEscaper {

    public static String escapeBytes(ByteString bytes) {
        return escapeByteSequence(
                new TextFormatEscaper.ByteSequence() {
                    @Override
                    public byte byteAt(int index) {
                        return bytes.i(index);
                    }

                    @Override
                    public int size() {
                        return bytes.size();
                    }
                });
    }

    public static String escapeByteSequence(TextFormatEscaper.ByteSequence input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.byteAt(i);
            switch (b) {
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0b: // vertical tab
                    builder.append("\\v");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\u0007':
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\\':
                case '\'':
                case '"':
                    builder.append('\\').append((char) b);
                    break;
                default:
                    // bytes < ' ' or > '~' should be escaped in octal.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    public interface ByteSequence {
        int size();

        byte byteAt(int offset);
    }
}
