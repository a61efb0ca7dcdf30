/*
 * Runs one of four single-argument operations chosen by kind. Kind 0 reports whether notifications
 * are enabled for the activity's application context. Kind 1 deletes every row of WorkProgress,
 * and kinds 2 and above delegate to the ad library's static helpers. Any throwable, checked or
 * not, propagates from invoke unwrapped through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import yads.jj1;
import yads.kf1;

public final class MultiStepFunction implements Invokable1 {
    public final int kind;

    public MultiStepFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    Context applicationContext = ((Activity) obj).getApplicationContext();
                    return Boolean.valueOf(new NotificationManagerCompatHelper(applicationContext).notificationManager.areNotificationsEnabled());
                case 1:
                    DbStatement dbStatement = ((SqlConnection) obj).prepare("DELETE FROM WorkProgress");
                    // The statement is closed on both the success path and the failure path. On
                    // failure, the original throwable is rethrown after close.
                    try {
                        dbStatement.execute();
                        dbStatement.close();
                        return UnitResult.INSTANCE;
                    } catch (Throwable th) {
                        dbStatement.close();
                        throw th;
                    }
                case 2:
                    return yads.dl1.e(obj);
                // Every kind above 2, and any negative kind, lands here and needs a jj1 argument.
                default:
                    return kf1.a((jj1) obj);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass through a method that declares only an
        // inferred type parameter, so callers need no throws clause. This method never returns
        // normally.
        throw (T) thrown;
    }
}
