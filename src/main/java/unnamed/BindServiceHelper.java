/*
 * Binds to a service with BIND_AUTO_CREATE and has the ServiceConnection callbacks delivered on
 * the given executor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.ExecutorService;

public final class BindServiceHelper {

    /**
     * Returns the platform result unchanged. The executor overload of Context.bindService requires
     * API 29 or later.
     */
    public static boolean bindServiceWithExecutor(
            Context context,
            Intent intent,
            ExecutorService executor,
            ServiceConnection serviceConnection) {
        return context
                .bindService(
                        intent,
                        Context.BIND_AUTO_CREATE,
                        executor,
                        serviceConnection);
    }
}
