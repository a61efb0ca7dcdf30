package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class SwitchSupplier2 implements Callback {
   public final int kind;

   public SwitchSupplier2(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      Object result;
      // The kind set at construction picks one supplier; any kind other than 0 or 1 takes the
      // default branch.
      switch(this.kind) {
      case 0:
         result = EmptyResult.INSTANCE;
         break;
      case 1:
         result = ServiceProvider.o0();
         break;
      default:
         result = yads.rd0.h();
      }

      return result;
   }
}
