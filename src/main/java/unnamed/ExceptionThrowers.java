/*
 * Groups helpers that build a message and then throw, together with a list predicate that
 * delegates to yads.rz0.a.
 */
package unnamed;

import java.util.List;

public final class ExceptionThrowers implements yads.c03 {
    public static void throwIndexOutOfBounds(int i, StringBuilder sb) {
        // The index is appended to the caller's builder, which is mutated, so the caller supplies
        // the message prefix.
        sb.append(i);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwRuntime(String str, Object obj, Throwable th) {
        // A null object is appended as the text null, and the given Throwable becomes the cause.
        throw new RuntimeException(new StringBuilder(str).append(obj).toString(), th);
    }

    @Override
    public boolean a(List list) {
        return yads.rz0.a(list);
    }
}
