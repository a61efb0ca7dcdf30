/*
 * Static helpers for throwing an EOFException without a throws clause and for short string
 * concatenation.
 */
package unnamed;

import java.io.EOFException;

public final class ThrowingHelpers {

  public static void throwEof() {
    try {
      throw new EOFException();
    } catch (Throwable thrown) {
      // Goes through rethrow so that the checked EOFException leaves this method undeclared.
      throw rethrow(thrown);
    }
  }

  public static String concat3(String str1, String str2, String str3) {
    return str1 + str2 + str3;
  }

  public static String appendLong(long num, String str) {
    // For example, appendLong(5, "id") returns "id5", with the number after the string.
    return new StringBuilder(str).append(num).toString();
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T hides the checked type, so any Throwable passes through unchanged.
    // The RuntimeException return type lets callers write "throw rethrow(x)" to end a branch.
    throw (T) thrown;
  }
}
