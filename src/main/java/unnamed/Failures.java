/*
 * Static helpers that always throw. fail builds its message from str followed by obj;
 * failWithCause wraps the cause in an AssertionError.
 */
package unnamed;

public final class Failures {

    public static void fail(Object obj, String str) {
        // For example, fail(5, "bad: ") throws with "bad: 5", and a null obj appends "null".
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new RuntimeException(sb.toString());
    }

    public static void failWithCause(String message, Throwable cause) {
        throw new AssertionError(message, cause);
    }
}
