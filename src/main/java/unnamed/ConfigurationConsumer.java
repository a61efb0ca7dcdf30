/*
 * Responds to each configuration value by calling a() on the activity's c_3.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

public final class ConfigurationConsumer implements ValueConsumer2 {
    public final FragmentActivity activity;

    public ConfigurationConsumer(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override // unnamed.ValueConsumer2
    public final void accept(Object obj) {
        // Any value that is not a Configuration (null aside) fails here with ClassCastException;
        // the configuration itself is not otherwise used.
        Configuration it = (Configuration) obj;
        activity.c_3.a();
    }
}
