/*
 * Function object that returns a value from the target according to a type code. The target's
 * required class depends on the type, and a mismatch throws ClassCastException.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ValueDispatcher implements Function0 {
   public final int type;
   public final Object target;

   public ValueDispatcher(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      Object target = this.target;
      switch (type) {
         case 0:
            return ServiceProvider.u0((ServicesRegistry) target);
         case 1:
            // Reads a nested field chain from the target and returns it as it is.
            return ((com.moloco.sdk.internal.publisher.j) target).b.i.b;
         default:
            // Every type other than 0 and 1 needs a yads.yl2 target.
            return yads.yl2.a((yads.yl2) target);
      }
   }
}
