package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;

public final class DispatchSupplier4 implements Function0<Unit> {
   public final Object target;
   public final int id;

   public DispatchSupplier4(Object target,int id){
      this.id = id;
      this.target = target;
   }

   @Override
   public final Unit invoke() {
      // The id picks the action, and target must match that case's cast. Case 0 adds digit 2 and
      // returns Unit; any other id throws.
      switch (id){
         case 0 :{
            PasswordScreenView view = (PasswordScreenView) target;
            view.appendDigit(2);
            return Unit.INSTANCE;
         }

         default:
            throw new IllegalArgumentException("id " + id);
      }


   }
}
