/*
 * Holds an activity, its window manager and an optional loading view. hideLoading hands the
 * current view to a runnable on the UI thread, and isNightMode reads the configuration's UI mode.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

public final class HsdpLoadingPanel {
    public final Activity activity;
    @Nullable
    public View loadingView = null;
    public final WindowManager windowManager;

    public HsdpLoadingPanel(Activity activity) {
        this.activity = activity;
        this.windowManager = (WindowManager) activity.getSystemService("window");
    }

    public final void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        View view = this.loadingView;
        // With no view set, only the log line is written.
        if (view == null) {
            return;
        }
        HideLoadingRunnable hideLoadingRunnable = new HideLoadingRunnable(this, view);
        this.activity.runOnUiThread(hideLoadingRunnable);
    }

    public final boolean isNightMode() {
        // 0x30 is the night-mode mask, and 32 means night mode is on.
        return (this.activity.getResources().getConfiguration().uiMode & 0x30) == 32;
    }
}
