/*
 * Saved-state provider whose save step calls FragmentActivity.h on the activity's g() result until
 * it returns false, then passes ON_STOP to the activity's d field. It returns a new empty Bundle,
 * so it adds no saved keys.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public final class FragmentStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final FragmentActivity activity;

    public FragmentStateSaver(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        int i = FragmentActivity.h;
        // repeats until the call returns false
        while (FragmentActivity.h(this.activity.g())) {
        }
        this.activity.d.c(Lifecycle.Event.ON_STOP);
        Bundle bundle = new Bundle();
        return bundle;
    }
}
