/*
 * Runnable that hides a loading overlay: it removes the view from the panel's WindowManager if the
 * view is still attached, then clears the panel's loadingView.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public final class HideLoadingRunnable implements Runnable {
    public final View loadingView;
    public final HsdpLoadingPanel right;

    public HideLoadingRunnable(HsdpLoadingPanel hsdpLoadingPanel, View view) {
        this.right = hsdpLoadingPanel;
        this.loadingView = view;
    }

    @Override
    public final void run() {
        HsdpLoadingPanel hsdpLoadingPanel = this.right;
        View view = this.loadingView;
        Log.i("HsdpLoadingPanel", "hideLoading");
        try {
            // A null parent means the view is not in a window, so removal is skipped.
            if (view.getParent() != null) {
                hsdpLoadingPanel.windowManager.removeView(view);
            }
        } catch (RuntimeException e) {
            Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
        }
        // Cleared even when removal failed.
        hsdpLoadingPanel.loadingView = null;
    }

}
