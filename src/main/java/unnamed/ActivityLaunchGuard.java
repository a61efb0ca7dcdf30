/*
 * Acts as a no-argument callback that tells the main activity its progress has finished, but only
 * when the stored code is 100 and differs from the expected value, and only if the host returns a
 * non-null activity.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityLaunchGuard implements Function0<Unit> {
    public final int code;
    public final int expected;
    public final HomeFragment host;

    public ActivityLaunchGuard(int code, int expected, HomeFragment host) {
        this.code = code;
        this.expected = expected;
        this.host = host;
    }

    @Override
    public final Unit invoke() {
        // Example: code 100 with expected 40 goes on; code 100 with expected 100, or any other
        // code, returns Unit without touching the activity.
        if (code == 100 && code != expected) {
            MainActivity ctx = host.getMainActivity();
            if (ctx != null) {
                MainActivity.onProgressFinished(ctx);
            }
        }
        return Unit.INSTANCE;
    }
}
