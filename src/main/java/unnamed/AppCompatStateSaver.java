/*
 * Connects an AppCompatActivity to an activity-ready callback. When called, it installs the
 * delegate's view factory, calls the saved-state registry with the "androidx:appcompat" key, and
 * then runs the delegate's onCreate.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public final class AppCompatStateSaver implements OnActivityReadyListener {
    public final AppCompatActivity activity;

    public AppCompatStateSaver(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public final void onActivityReady(@NonNull ComponentActivity componentActivity) {
        AppCompatActivity appCompatActivity = this.activity;
        ActivityDelegate delegate = appCompatActivity.j();
        // The view factory is installed before the delegate's onCreate runs.
        delegate.installViewFactory();
        appCompatActivity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.onCreate();
    }
}
