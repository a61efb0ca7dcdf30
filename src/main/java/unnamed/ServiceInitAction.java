/*
 * Function object keyed by a type code. Type 0 returns Unit without any effect, and every other
 * value returns ServiceProvider.V1().
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceInitAction implements Function0 {
   public final int type;

   public ServiceInitAction(int type) {
      this.type = type;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0:
            return Unit.INSTANCE;
         default:
            return ServiceProvider.V1();
      }
   }
}
