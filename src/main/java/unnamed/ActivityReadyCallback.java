/*
 * When the activity reports it is ready, takes the fragment host reached through the stored
 * FragmentActivity and attaches it to its own fragment manager, passing the host for the first two
 * arguments and null for the third.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

/**
 * Attaches the activity's fragment host once the activity is ready.
 */
public final class ActivityReadyCallback implements ActivityReadyListener {
    public final FragmentActivity fragmentActivity;

    public ActivityReadyCallback(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public final void onActivityReady(ComponentActivity activity) {
        FragmentHost host = this.fragmentActivity.c_3.a;
        host.fragmentManager.attachHost(host, host, null);
    }

}
