/*
 * Lazy default factory keyed by a type code. Each call returns a fresh value or runs a side
 * effect.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class DefaultsInitializer implements Function0 {
   public final int type;

   public DefaultsInitializer(int type) {
      this.type = type;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0: {
            StringSerializer serializer = StringSerializer.INSTANCE;
            return new SerializerPair<>(serializer, serializer);
         }
         case 1:
            // Writes 1L into the value field of the shared SCREENSHOTS constant, so every reader
            // of that constant sees the change.
            ScanTipType.SCREENSHOTS.value = 1L;
            return Unit.INSTANCE;
         default:
            // Every type other than 0 and 1 returns ServiceProvider.x0().
            return ServiceProvider.x0();
      }
   }
}
