package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class SwitchSupplier2 implements Function0<Unit> {
   public final int kind;

   public SwitchSupplier2(int kind) {
      this.kind = kind;
   }

   @Override
   public final Unit invoke() {
      Unit result;
      // The kind set at construction picks one supplier; any kind other than 0 or 1 takes the
      // default branch.
      switch(this.kind) {
      case 0:
         result = Unit.INSTANCE;
         break;
      default:
         throw new IllegalArgumentException("kind " + this.kind);
      }

      return result;
   }
}
