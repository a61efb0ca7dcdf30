/*
 * Static helper that binds a service with connection callbacks delivered on the given Executor,
 * and returns the platform's boolean result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ServiceBinder {
    public static boolean bindService(
            Context context,
            Intent intent,
            ServiceConnection serviceConnection,
            int flags,
            Executor executor) {
        // The platform call's argument order differs from the helper's: flags and executor come
        // before the connection.
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
