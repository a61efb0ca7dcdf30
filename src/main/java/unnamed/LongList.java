/*
 * Stores long values in an array that starts with room for 32 and doubles when full, so the 33rd
 * add grows it to 64.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {
   public int size;
   public long[] data;

   public LongList() {
      super();
      this.data = new long[32];
   }

   public final void add(long value) {
      int currentSize = this.size;
      long[] current = this.data;
      long[] target = current;
      if(currentSize == current.length) {
         target = Arrays.copyOf(current, currentSize * 2);
         this.data = target;
      }

      target[this.size++] = value;
   }

   public final long get(int index) {
      // Bounds are checked against the count of added values, not the array capacity; an invalid
      // index goes to the failure helper.
      if(index >= 0 && index < this.size) {
         return this.data[index];
      } else {
         StringBuilder builder = MessageBuilder.withIndex(index, "Invalid index ", ", size is ");
         IndexErrors.fail(this.size, builder);
         return 0L;
      }
   }
}
