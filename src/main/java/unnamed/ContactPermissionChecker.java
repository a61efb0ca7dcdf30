package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Behaviour depends on type: 0 checks READ_CONTACTS for the given Activity, and 1 and every other
 * value delegate.
 */
public final class ContactPermissionChecker implements Function1 {
   public final int type;

   public ContactPermissionChecker(int type) {
      this.type = type;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.type) {
         case 0: {
            Activity activity = (Activity) value;
            Context applicationContext = activity.getApplicationContext();
            // True only for a result of 0, the granted value.
            return PermissionHelper.checkSelfPermission(applicationContext, "android.permission.READ_CONTACTS") == 0;
         }
         case 1:
            return yads.dl1.c(value);
         // The value is cast to String, so any other type throws ClassCastException.
         default:
            return yads.rp1.a((String) value);
      }
   }
}
