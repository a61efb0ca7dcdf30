/*
 * Runnable that builds an Intent from an action, a data URI string and an extras map through
 * IntentFactory, then starts it from the held activity for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public final class ActivityLauncher implements Runnable {
    public final Activity mActivity;
    public final String mAction;
    public final String mDataUri;
    public final Map mExtras;

    public ActivityLauncher(final Activity activity, final String str, final String str2, final Map map) {
        this.mActivity = activity;
        this.mAction = str;
        this.mDataUri = str2;
        this.mExtras = map;
    }

    @Override
    public final void run() {
        final Intent intent = IntentFactory.create(this.mAction, this.mDataUri, this.mExtras);
        // Request code 0 is the value the activity's onActivityResult receives for this launch.
        this.mActivity.startActivityForResult(intent, 0);
    }
}
