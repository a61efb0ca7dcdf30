package unnamed;

import android.app.Activity;
import android.content.Context;

public final class BooleanProbe implements UnaryCallback {
    public final int kind;

    public BooleanProbe(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        boolean result;
        // Kinds other than 0 and 1 take the default branch; the result is returned boxed as a
        // Boolean.
        switch (this.kind) {
            case 0:
                // The value must be an Activity; the check runs against its application context.
                Activity ctx = (Activity) value;
                Context applicationContext = ctx.getApplicationContext();
                result = PermissionManager.PermissionChecks.hasAndroidDataAccess(applicationContext);
                break;
            case 1:
                result = yads.dl1.h(value);
                break;
            default:
                result = yads.uh1.b(value);
        }

        return result;
    }
}
