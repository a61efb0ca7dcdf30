/*
 * Answers state-registry requests for a Bundle on behalf of an activity, always with a new empty
 * one.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityBundleProvider implements StateRegistry.BundleProvider {
    public final AppCompatActivity activity;

    public ActivityBundleProvider(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    public final Bundle provideBundle() {
        Bundle bundle = new Bundle();
        // getClass here only forces a NullPointerException if j() returns null.
        this.activity.j().getClass();
        return bundle;
    }
}
