/*
 * Null-handling and debug-string helpers. firstNonNull picks the first of two values that is not
 * null. ToStringHelper renders a name followed by a braced list of entries, which it keeps in a
 * singly linked list behind a dummy head node.
 */
package unnamed;

import java.util.Arrays;

public final class Objects2 {

    public static <T> T firstNonNull(T first, T second) {
        if (first != null) {
            return first;
        }

        if (second != null) {
            return second;
        }

        // Both are null here; the null return below is reached only if this failure call returns
        // normally.
        ReleaseHandler.failWithNullPointer("Both parameters are null");
        return null;
    }

    public static final class ToStringHelper {
        public final String name;
        public final ValueNode head = new ValueNode();
        /**
         * tail starts at the dummy head, and toString skips the head by reading from head.next
         * onward.
         */
        public ValueNode tail = this.head;

        public ToStringHelper(String name) {
            this.name = name;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(32);

            sb.append(this.name).append('{');
            String separator = "";

            for (ValueNode current = this.head.next; current != null; current = current.next) {
                Object value = current.value;

                sb.append(separator);
                String name = current.key;
                // A null key prints the value alone, without the equals sign.
                if (name != null) {
                    sb.append(name).append('=');
                }

                // Arrays go through deepToString inside a one-element wrapper, and the outer
                // brackets are cut off; e.g. an int array of 1 and 2 gives "[[1, 2]]", appended as
                // "[1, 2]".
                if (value != null && value.getClass().isArray()) {
                    String arrayString = Arrays.deepToString(new Object[]{value});
                    sb.append(arrayString, 1, arrayString.length() - 1);
                } else {
                    sb.append(value);
                }

                // Set after the first entry, so every later entry is preceded by a comma.
                separator = ", ";
            }

            return sb.append('}').toString();
        }

        public static class ValueNode {
            public String key;
            public Object value;
            public ValueNode next;
        }
    }
}
