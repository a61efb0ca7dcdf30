/*
 * Function object that answers a permission question chosen by a type code. Only type 0 is
 * handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Type 0 checks READ_CONTACTS for the given Activity.
 */
public final class ContactPermissionChecker implements kotlin.jvm.functions.Function1 {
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
            // ContextCompat.checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted, so
            // the result is Boolean true only when READ_CONTACTS is held by the application
            // context.
            return androidx.core.content.ContextCompat.checkSelfPermission(applicationContext, "android.permission.READ_CONTACTS") == 0;
         }
      }
      // Any type other than 0 returns null, not a Boolean, so callers must not unbox the result
      // blindly.
      return null;
   }
}
