/*
 * Holds a null-fallback helper and a named singly linked list whose head is an empty sentinel
 * node, so toString starts from head.next and an empty list prints as name{}.
 */
package app.common;

import java.util.Arrays;

public final class ObjectUtils {

	public static <T> T firstNonNull(final T obj, final T defaultObj) {
		return obj != null ? obj : defaultObj;
	}

	public static final class NamedList {
		public final String name;
		public final Node head = new Node();
		public Node tail = head;

		public NamedList(final String name) {
			this.name = name;
		}

		@Override
		public final String toString() {
			final StringBuilder sb = new StringBuilder(32);
			Object o;
			sb.append(name).append('{');
			Node node = head.next;
			String split = "";
			while (node != null) {
				sb.append(split);
				o = node.value;
				if (o != null && o.getClass().isArray()) {
					// Wrapping the array and then trimming the outer brackets renders nested
					// arrays: int[]{1, 2} becomes [[1, 2]] and then [1, 2].
					final String s = Arrays.deepToString(new Object[]{o});
					sb.append(s, 1, s.length() - 1);
				} else {
					sb.append(o);
				}
				node = node.next;
				split = ", ";
			}
			sb.append('}');
			return sb.toString();
		}

		public static class Node {
			public Object value;
			public Node next;
		}

	}

}
