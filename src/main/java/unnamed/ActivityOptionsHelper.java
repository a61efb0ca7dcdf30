package unnamed;

import android.app.ActivityOptions;

public final class ActivityOptionsHelper {
    /**
     * Sets the background activity start mode used when these options are sent with a
     * {@link android.app.PendingIntent}.
     */
    @SuppressWarnings("WrongConstant")
    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options) {
        // The mode is passed as a raw int, which the suppression above permits. The returned
        // options object is the one passed in.
        return options.setPendingIntentBackgroundActivityStartMode(3);
    }
}
