/*
 * Starts the scan progress timer for the dangerous-apps screen. It builds a timer tied to the
 * fragment's view lifecycle with the constant 25000L, the view model's elapsed time, a progress
 * callback carrying the captured views, app list, failure counter and progress numbers, and a
 * completion callback. The timer is stored on the fragment and started, then paused if the report
 * is paused and cancelled if cleaning is running, so it matches the view model's state.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;

import java.util.List;

public final class ScanTimerStarter implements Function0 {
    public final DangerousAppsFragment fragment;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final List apps;
    public final FailureCounter failureCounter;
    public final int progressTotal;
    public final int progressStart;
    public final TextView detailText;

    public ScanTimerStarter(DangerousAppsFragment dangerousAppsFragment, TextView textView, ProgressBar progressBar, List list, FailureCounter failureCounter, int i, int i2, TextView textView2) {
        this.fragment = dangerousAppsFragment;
        this.statusText = textView;
        this.progressBar = progressBar;
        this.apps = list;
        this.failureCounter = failureCounter;
        this.progressTotal = i;
        // i and i2 are stored in that order and passed unchanged to the progress callback.
        this.progressStart = i2;
        this.detailText = textView2;
    }

    @Override
    public final Object invoke() {
        DangerousAppsFragment dangerousAppsFragment = this.fragment;
        // The timer follows the view lifecycle owner, not the fragment itself.
        LifecycleOwner viewLifecycleOwner = dangerousAppsFragment.getViewLifecycleOwner();
        DangerousAppsViewModel dangerousAppsViewModel = dangerousAppsFragment.viewModel;
        if (dangerousAppsViewModel == null) {
            Intrinsics.throwUninitializedProperty("viewModel");
            throw null;
        }
        // Elapsed time is read from the report once, before the timer is built.
        long elapsed = dangerousAppsViewModel.report.elapsed;
        // the new timer is kept on the fragment and started right away
        (dangerousAppsFragment.scanTimer = new ScanTimer(viewLifecycleOwner, 25000L, new ScanProgressCallback(dangerousAppsFragment, this.statusText, this.progressBar, this.apps, this.failureCounter, this.progressTotal, this.progressStart, this.detailText), new ScanCompleteCallback(dangerousAppsFragment, 0), elapsed))
                .start();
        // The view model is read again after start; if it is null now, the error is raised while
        // the timer is already running.
        DangerousAppsViewModel dangerousAppsViewModel2 = dangerousAppsFragment.viewModel;
        if (dangerousAppsViewModel2 != null) {
            // Both checks can apply, in which case the timer is paused and then cancelled; each
            // rereads the fragment field.
            if (dangerousAppsViewModel2.report.paused) {
                ScanTimer timer = dangerousAppsFragment.scanTimer;
                if (timer != null) {
                    ScanTimer.pause(timer);
                }
            }
            if (dangerousAppsFragment.isCleanRunning()) {
                ScanTimer timer2 = dangerousAppsFragment.scanTimer;
                if (timer2 != null) {
                    timer2.cancel();
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedProperty("viewModel");
        throw null;
    }
}
