/*
 * For kind 0, takes an Activity and reports whether PermissionManager's checks find Android data
 * access for that Activity's application context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class BooleanProbe implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public BooleanProbe(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 returns the result boxed as a Boolean.
        switch (this.kind) {
            case 0:
                // The argument must be an Activity, or this cast throws ClassCastException.
                Activity ctx = (Activity) value;
                Context applicationContext = ctx.getApplicationContext();
                return PermissionManager.PermissionChecks.INSTANCE.hasAndroidDataAccess(applicationContext);
        }

        // Any kind other than 0 returns null.
        return null;
    }
}
