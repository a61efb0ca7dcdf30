/*
 * Immutable pair of a time in microseconds and a position, with ZERO as the origin and equality
 * based on both values.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class TimePosition {
   public static final TimePosition ZERO = new TimePosition(0L, 0L);
   public final long position;
   public final long timeUs;

   /**
    * Arguments come time first, then position: the reverse of the field order above.
    */
   public TimePosition(long timeUs, long position) {
      this.timeUs = timeUs;
      this.position = position;
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      // Equality requires the exact same class, not a subclass, and both fields equal.
      if(this == other) {
         return true;
      } else if(other != null && TimePosition.class == other.getClass()) {
         TimePosition that = (TimePosition)other;
         if(this.timeUs == that.timeUs && this.position == that.position) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Each long is truncated to its low 32 bits before mixing, so timeUs 1 and position 2 give
      // 33.
      return (int)this.position + (int)this.timeUs * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("[timeUs=");
      builder.append(this.timeUs);
      builder.append(", position=");
      return MediaBridge.appendAndGet(this.position, "]", builder);
   }
}
