package unnamed;

/**
 * Joins five strings in order into a new StringBuilder that the caller can keep appending to.
 */
public final class StringConcat {
   public static StringBuilder concat5(String first, String second, String third, String fourth, String fifth) {
      return (new StringBuilder(first)).append(second).append(third).append(fourth).append(fifth);
   }
}
