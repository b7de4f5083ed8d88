package app.util.dump;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for converting messages into a human-readable
 * text format. This class handles nested messages, arrays, maps, and primitive
 * data types, providing a structured output for debugging and logging purposes.
 */
public final class MessageDumper {
    /**
     * Converts a camelCase string to snake_case format.
     *
     * <p>Examples:
     * <ul>
     *   <li>"fieldName" → "field_name"</li>
     *   <li>"someFieldName" → "some_field_name"</li>
     *   <li>"URLValue" → "u_r_l_value" (note: consecutive capitals are separated)</li>
     * </ul></p>
     *
     * @param str The camelCase string to convert
     * @return The equivalent snake_case string
     */
    public static String toSnakeCase(final String str) {
        // Only the first character is lowered without an underscore, so a leading capital never
        // gives a leading underscore. An empty string returns empty, and a null string throws
        // NullPointerException.
        final StringBuffer buf = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            final char c = str.charAt(i);
            if (i == 0) {
                buf.append(Character.toLowerCase(c));
            } else if (Character.isUpperCase(c)) {
                buf.append('_').append(Character.toLowerCase(c));
            } else {
                buf.append(c);
            }
        }
        final String s = buf.toString();
        return s;
    }

    /**
     * Recursively formats an object and its properties into a text representation.
     *
     * <p>This method is the core of the dumping functionality. It examines the runtime
     * type of the provided object and formats it appropriately. For messages
     * it uses reflection to examine all public instance fields and has/get accessor
     * pairs. For maps, arrays, and primitive types, it provides specialized formatting.</p>
     *
     * <p>The method handles:
     * <ul>
     *   <li>Messages - recursively dumped with indentation</li>
     *   <li>Maps - formatted as key-value pairs in nested blocks</li>
     *   <li>Arrays - each element is dumped with the same field name</li>
     *   <li>String values - escaped and truncated if needed</li>
     *   <li>Binary data - formatted as escaped character sequences</li>
     *   <li>Primitive types - formatted as simple values</li>
     * </ul></p>
     *
     * <p>Output format:
     * <ul>
     *   <li>Fields are written in snake_case</li>
     *   <li>Nested messages are enclosed in angle brackets</li>
     *   <li>String values are quoted</li>
     *   <li>Each field appears on its own line</li>
     * </ul></p>
     *
     * @param key   The name of the field being dumped
     * @param value The value to dump
     * @param in    The current indentation string
     * @param out   The output buffer
     * @throws IllegalAccessException    If field reflection fails
     * @throws InvocationTargetException If method invocation fails
     */
    @SuppressWarnings("unchecked")
    public static void dumpValue(final String key, final Object value,
                                 final StringBuffer in, final StringBuffer out)
            throws IllegalAccessException, InvocationTargetException {
        Field[] fields;

        // A null value writes nothing, not even its field name, so unset fields leave no line in
        // the output.
        if (value == null) {
            return;
        }

        // if we've got a message it's a special case
        if (value instanceof ProtoMessage) {

            // The indent length is saved so it can be restored after the nested block. With a null
            // key the message is written without its own brackets or extra indent.
            int len = in.length();

            if (key != null) {
                out.append(in).append(toSnakeCase(key)).append(" <\n");
                in.append("  ");
            }

            Class msgKlass = value.getClass();


            fields = msgKlass.getFields();

            for (Field field : fields) {

                int fieldMod = field.getModifiers();

                String fieldName = field.getName();

                // Only public, non-static fields whose names neither start nor end with an
                // underscore are dumped, and cachedSize is always left out.
                if ("cachedSize".equals(fieldName)) {
                    continue;
                }
                if ((fieldMod & Modifier.PUBLIC) != Modifier.PUBLIC) {
                    continue;
                }
                if ((fieldMod & Modifier.STATIC) == Modifier.STATIC) {
                    continue;
                }
                if ((fieldName.startsWith("_")) || (fieldName.endsWith("_"))) {
                    continue;
                }
                Class fieldClass = field.getType();


                Object fieldValue = field.get(value);

                if (fieldClass.isArray()) {
                    // A byte array is passed whole so it prints as one quoted string. Any other
                    // array prints one line per element under the same field name, and a null
                    // array prints nothing.
                    if (fieldClass.getComponentType() == byte.class) {
                        dumpValue(fieldName, fieldValue, in, out);
                    } else {
                        int count = fieldValue == null ? 0 : Array.getLength(fieldValue);

                        for (int i = 0; i < count; i++) {
                            final Object obj = Array.get(fieldValue, i);
                            dumpValue(fieldName, obj, in, out); // Recursive call
                        }
                    }
                } else {
                    dumpValue(fieldName, fieldValue, in, out); // Recursive call
                }
            }


            // After the fields, every property that has set, has and get methods and whose has
            // method returns true is dumped. A value exposed both as a public field and through
            // accessors can appear twice.
            final Method methods[] = msgKlass.getMethods();

            for (final Method method : methods) {
                final String name = method.getName();

                if (!name.startsWith("set")) {
                    continue;
                }

                final String searchName = name.substring(3);

                // look up the matching has-method
                Method hasMethod;
                try {
                    hasMethod = msgKlass.getMethod("has" + searchName);

                } catch (final NoSuchMethodException e) {
                    continue;
                }


                // The has method's result is cast to Boolean, so a has method returning another
                // type throws ClassCastException.
                if (!((Boolean) hasMethod.invoke(value))) {
                    continue;
                }

                // check getMethod
                Method getMethod;
                try {
                    getMethod = msgKlass.getMethod("get" + searchName);

                } catch (final NoSuchMethodException e) {
                    continue;
                }

                // The name keeps its leading capital, for example setFooBar gives FooBar, which is
                // written as foo_bar.
                dumpValue(searchName, getMethod.invoke(value), in, out);

            }

            if (key != null) {
                // The indent is restored before the closing bracket so that the bracket lines up
                // with the opening line.
                in.setLength(len);
                out.append(in).append(">\n");
            }


            return;
        }

        // if it's a map it's a special case...
        if (value instanceof Map) {
            final Map<Object, Object> map = (Map<Object, Object>) value;

            // Each entry becomes its own block under the map's name, holding "key" and "value"
            // lines. An empty map writes nothing.
            final String mapName = toSnakeCase(key);

            for (final Map.Entry<Object, Object> entry : (Set<Map.Entry<Object, Object>>) map.entrySet()) {
                out.append(in).append(mapName).append(" <\n");
                int len = in.length();
                in.append("  ");
                dumpValue("key", entry.getKey(), in, out);
                dumpValue("value", entry.getValue(), in, out);
                in.setLength(len);
                out.append(in).append(">\n");
            }

            return;
        }

        final String mainName = toSnakeCase(key);

        out.append(in).append(mainName).append(": ");

        if (value instanceof String) {
            String text = (String) value;

            // Strings starting with "http" are never truncated. Other strings longer than 200
            // characters keep the first 200 and get "[...]" appended, so they are at most 205
            // characters before escaping.
            if (!text.startsWith("http")) {
                if (text.length() > 200) {
                    text = text.substring(0, 200);
                    text += "[...]";
                }
            }

            int length = text.length();
            StringBuilder builder = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                char currentChar = text.charAt(i);
                // Printable ASCII is kept except for both quote characters. Everything else
                // becomes a backslash, the letter u and four lowercase hex digits; a newline gives
                // 000a.
                if (currentChar >= 0x20 && currentChar <= 0x7e && currentChar != '\"' && currentChar != '\'') {
                    builder.append(currentChar);
                } else {
                    builder.append(String.format("\\u%04x", (int) currentChar));
                }
            }
            text = builder.toString();
            out.append("\"").append(text).append("\"");
        } else if (value instanceof byte[]) {
            final byte[] barry = (byte[]) value;

            out.append('"');

            for (int i = 0; i < barry.length; i++) {
                // Java bytes are signed, so the mask maps them to 0..255; for example, byte -1
                // becomes 255 and is written in octal as \377.
                final int v = barry[i] & 0xff;

                // A backslash or a double quote gets a backslash prefix. Values below 32 or from
                // 127 upward become three octal digits, so 10 is written as \012.
                if (v == '\\' || v == '"') {
                    out.append('\\').append((char) v);
                } else if (v < 32 || v >= 127) {
                    out.append(String.format("\\%03o", v));
                } else {
                    out.append((char) v);
                }
            }

            out.append('"');
        } else {
            // Other values use their toString form, so Integer 5 prints as 5.
            out.append(value);
        }

        out.append("\n");
    }

}
