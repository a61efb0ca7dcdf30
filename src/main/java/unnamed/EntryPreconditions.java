/*
 * Static checks for entry arguments: a null key throws NullPointerException directly, a null value
 * hands its message to ReleaseHandler.failWithNullPointer, and a negative n is passed with its
 * context to NegativeValueError.raise.
 */
package unnamed;

public final class EntryPreconditions {
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            // The capacity 24 is the exact length of the fixed prefix, so appending the value's
            // text needs no regrowth; the key is written as the literal null.
            StringBuilder sb = new StringBuilder(24 + String.valueOf(value).length());
            sb.append("null key in entry: null=");
            sb.append(value);
            throw new NullPointerException(sb.toString());
        }
        if (value == null) {
            String keyText = String.valueOf(key);
            StringBuilder sb = new StringBuilder(26 + keyText.length());
            sb.append("null value in entry: ");
            sb.append(keyText);
            sb.append("=null");
            String detailMessage = sb.toString();
            ReleaseHandler.failWithNullPointer(detailMessage);
        }
    }

    public static void checkNonNegative(int n, String context) {
        if (n < 0) {
            NegativeValueError.raise(context.length() + 40, n, context);
        }
    }
}
