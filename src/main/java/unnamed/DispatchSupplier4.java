package unnamed;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DispatchSupplier4 implements Function0 {
   public final Object target;
   public final int id;

   public DispatchSupplier4(Object target,int id){
      this.id = id;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // The id picks the action, and target must match that case's cast. Case 0 adds digit 2 and
      // returns Unit; ids above 2 fall to the default.
      switch (id){
         case 0 :{
            PasswordScreenView view = (PasswordScreenView) target;
            view.appendDigit(2);
            return Unit.INSTANCE;
         }

         case 1 :{
            return ServiceProvider.K0((ServicesRegistry)target);
         }
         case 2: {
            return yads.bx2.i(((yads.bx2)target));
         }
         default :{
            return yads.rd0.i(((yads.rd0)target));
         }
      }


   }
}
