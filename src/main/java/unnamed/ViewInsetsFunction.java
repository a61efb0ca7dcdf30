/*
 * Casts its argument to View and returns yads.oy.b of it. A non-View argument throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;

public final class ViewInsetsFunction implements Function1 {
   @Override
   public final Object invoke(Object value) {
      return yads.oy.b((View) value);
   }
}
