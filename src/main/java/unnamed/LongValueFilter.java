/*
 * Filter that unboxes its Long argument and passes it to yads.ml1.b.
 */
package unnamed;

public final class LongValueFilter implements yads.z95 {
   @Override
   public final boolean a_5(Object o) {
      return yads.ml1.b(((Long)o).longValue());
   }
}
