/*
 * Immutable two-value pair with null-tolerant equality, hashing and a Pair{first second} string
 * form.
 */
package unnamed;

import java.util.Objects;

public final class Pair2<F, S> {

   public final F first;
   public final S second;

   public Pair2(F first, S second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result;
      // Matches any Pair2 whatever its type arguments. Both parts are compared with
      // Objects.equals, so two nulls count as equal.
      if(!(o instanceof Pair2)) {
         result = false;
      } else {
         Pair2 other = (Pair2)o;
         Object otherFirst = other.first;
         result = false;
         if(Objects.equals(otherFirst, this.first)) {
            Object otherSecond = other.second;
            if(Objects.equals(otherSecond, this.second)) {
               result = true;
            }
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int secondHash = 0;
      F first = this.first;
      int firstHash;
      if(first == null) {
         firstHash = 0;
      } else {
         firstHash = first.hashCode();
      }

      S second = this.second;
      if(second != null) {
         secondHash = second.hashCode();
      }

      // XOR of the two part hashes, using 0 for null. Swapped pairs such as (a, b) and (b, a)
      // therefore hash the same, and two equal parts give 0.
      return firstHash ^ secondHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Pair{");
      builder.append(this.first);
      builder.append(" ");
      builder.append(this.second);
      builder.append("}");
      return builder.toString();
   }
}
