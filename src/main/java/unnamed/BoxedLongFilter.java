/*
 * Throws an ArrayIndexOutOfBoundsException describing a failed write, and also acts as an empty
 * release hook and as a filter that passes its argument, cast to Long, to yads.kl1.a.
 */
package unnamed;

public final class BoxedLongFilter implements com.google.android.exoplayer2.drm.b.b_2, yads.z95 {
   /**
    * The cast keeps the low 16 bits of character, so character 65 at index 7 gives "Failed writing
    * A at index 7".
    */
   public static void throwIndexError(int character, long index) {
      StringBuilder message = new StringBuilder();
      message.append("Failed writing ");
      message.append((char)character);
      message.append(" at index ");
      message.append(index);
      throw new ArrayIndexOutOfBoundsException(message.toString());
   }

   @Override
   public void release() {

   }

   @Override
   public boolean a_5(Object o) {
      return yads.kl1.a((Long) o);
   }
}
