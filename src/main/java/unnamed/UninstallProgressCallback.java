/*
 * Progress callback fed Long values on a scale where 25000 means 100 percent: each call updates a
 * percent label and a progress bar, and when the bar's value enters a new block of step units it
 * moves the shared counter to the matching app in the list. In search mode that move only relabels
 * the action text with the app's name. In trash mode it also recolours the screen's text and bar
 * when the view is alive, cancels the fragment's countdown timer and launches the system uninstall
 * screen for that app, or drops its saved info when the package is already gone. After that, each
 * call may stop or restart the timer depending on the view model's loaded flag and the ad
 * mediation state. Views are read through ValueHolder fields on every call, so a missing view is
 * skipped rather than failing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.app.App;

import java.util.ArrayList;

public final class UninstallProgressCallback implements Function1 {
    /**
     * Holders are read on every call rather than cached, so a label or bar that is null at that
     * moment is simply skipped.
     */
    public final ValueHolder progressLabel;
    public final ValueHolder progressBar;
    /**
     * Elements are cast to AppEntry; counter.count indexes this list and must stay below its size,
     * or get throws IndexOutOfBoundsException.
     */
    public final ArrayList apps;
    /**
     * Shared with the creator, so the current app index survives between calls; it changes only
     * when the bar's progress enters a new block of step units.
     */
    public final FailureCounter counter;
    /**
     * Progress units per app; it must be non-zero whenever apps is non-empty, because it divides
     * the bar's progress and zero throws ArithmeticException.
     */
    public final int step;
    /**
     * Compared with the resource ids R.raw.search_cleaner and R.raw.trash; any other value still
     * moves the counter but updates nothing else.
     */
    public final int mode;
    public final ValueHolder actionLabel;
    public final AppsManagerFragment fragment;

    public UninstallProgressCallback(ValueHolder progressLabel, ValueHolder progressBar, ArrayList apps, FailureCounter counter, int step, int mode, ValueHolder actionLabel, AppsManagerFragment fragment) {
        this.progressLabel = progressLabel;
        this.progressBar = progressBar;
        this.apps = apps;
        this.counter = counter;
        this.step = step;
        this.mode = mode;
        this.actionLabel = actionLabel;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        long progress = (Long) value;
        // Scales against a fixed full range of 25000 and truncates: 12500 gives 50, 24750 gives
        // 99, and a value above 25000 gives more than 100.
        int percent = (int) ((double) progress / 25000d * 100d);

        TextView percentText = (TextView) this.progressLabel.value;
        if (percentText != null) {
            percentText.setText(percent + "%");
        }
        ProgressBar progressBar = (ProgressBar) this.progressBar.value;
        if (progressBar != null) {
            // The bar receives the raw value, not the percentage, and ProgressBar clamps it to its
            // own range, so the index below comes from the clamped value.
            progressBar.setProgress(((int) progress));
        }

        if (!this.apps.isEmpty()) {
            int appIndex = this.counter.count;

            ProgressBar pb = (ProgressBar) this.progressBar.value;
            int currentProgress = pb != null ? pb.getProgress() : 0;
            // A missing bar counts as progress 0, the first app; with step 5000 and bar progress
            // 12000, currentIndex is 2.
            int currentIndex = currentProgress / this.step;

            // Ticks that stay in the same block leave appIndex equal to currentIndex, so the
            // relabel and, in trash mode, the uninstall launch happen once per block rather than
            // on every tick.
            if (appIndex != currentIndex) {
                ProgressBar pb2 = (ProgressBar) this.progressBar.value;
                int progressVal = pb2 != null ? pb2.getProgress() : 0;
                this.counter.count = progressVal / this.step;

                if (this.mode == R.raw.search_cleaner) {
                    TextView label = (TextView) this.actionLabel.value;
                    if (label != null) {
                        String prefix = this.fragment.getString(R.string.search);
                        AppEntry app = (AppEntry) this.apps.get(this.counter.count);
                        label.setText(prefix + ": " + app.name);
                    }
                } else if (this.mode == R.raw.trash) {
                    // Set before every check below, so it stays true even when the binding work is
                    // skipped or the package turns out to be missing.
                    this.fragment.resultPending = true;

                    TextView label = (TextView) this.actionLabel.value;
                    if (label != null) {
                        String prefix = this.fragment.getString(R.string.delete);
                        AppEntry app = (AppEntry) this.apps.get(this.counter.count);
                        label.setText(prefix + ": " + app.name);
                    }

                    AppsManagerFragment frag = this.fragment;
                    ScreenBinding binding = null;
                    // A failing read is logged and sent as a binding_getter_error event; binding
                    // then stays null, so the skip branch below records binding=false.
                    try {
                        binding = frag.binding;
                    } catch (Exception e) {
                        ErrorLogger.error(AppsManagerFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        Analytics.getInstance().logEvent("binding_getter_error", MapKt.mapOf(
                                new Pair4("fragment", AppsManagerFragment.class.getSimpleName()),
                                new Pair4("error", e != null ? String.valueOf(e.getMessage() != null ? e.getMessage() : "unknown") : "unknown"),
                                new Pair4("error_type", e.getClass().getSimpleName()),
                                new Pair4("stackTrace", Log.getStackTraceString(e))
                        ));
                    }
                    boolean viewPresent = frag.getView() != null;
                    if (binding != null && viewPresent) {
                        // Stays false when the view lifecycle owner cannot be obtained, which
                        // leads to the debug skip message instead of the recolouring.
                        boolean lifecycleOk = false;
                        try {
                            LifecycleOwner owner = frag.getViewLifecycleOwner();
                            Lifecycle lifecycle = owner.getLifecycle();
                            Lifecycle.State state = lifecycle.getCurrentState();
                            lifecycleOk = (state != null && state != Lifecycle.State.DESTROYED);
                        } catch (Exception e) {
                            // an unavailable view lifecycle counts as destroyed
                        }

                        if (!lifecycleOk) {
                            DebugLogger.debug(AppsManagerFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        } else {
                            try {
                                // Only colours change here; any exception from the views or
                                // resources is logged and reported as binding_block_error without
                                // stopping the uninstall steps that follow.
                                binding.textQuaternary.setTextColor(frag.getResources().getColor(R.color.color_technical_default));
                                binding.progressBar.setProgressTintList(ColorStateList.valueOf(frag.getResources().getColor(R.color.color_technical_default)));
                            } catch (Exception e) {
                                ErrorLogger.error(AppsManagerFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                Analytics.getInstance().logEvent("binding_block_error", MapKt.mapOf(
                                        new Pair4("fragment", AppsManagerFragment.class.getSimpleName()),
                                        new Pair4("error", e != null ? String.valueOf(e.getMessage() != null ? e.getMessage() : "unknown") : "unknown"),
                                        new Pair4("error_type", e.getClass().getSimpleName()),
                                        new Pair4("stackTrace", Log.getStackTraceString(e))
                                ));
                            }
                        }
                    } else {
                        // Records which condition failed, as the booleans for binding presence and
                        // view presence.
                        LogFormatter.print(
                                MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ",
                                        binding != null, viewPresent),
                                AppsManagerFragment.class.getSimpleName(),
                                "BaseFragment"
                        );
                    }
                    this.fragment.selectedIndex = this.counter.count;
                    // The timer is cancelled before the launch, but the restart check at the end
                    // of this same call can start it again when the list is loaded and the ad
                    // condition holds.
                    CountDownTimer2 timer = this.fragment.countdownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    PermissionScanViewModel viewModel = this.fragment.viewModel;
                    // Kotlin lateinit check: an unset viewModel throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    AppEntry targetApp = (AppEntry) this.apps.get(this.counter.count);
                    Context appContext = this.fragment.getSafeContext();
                    // Set before the package lookup, so it is true on both outcomes.
                    App.uninstallInProgress = true;

                    String packageName = targetApp.packageName;

                    try {
                        // Only probes whether the package is installed; NameNotFoundException
                        // skips the intent and goes straight to the cache cleanup.
                        appContext.getPackageManager().getPackageInfo(packageName, 0);
                        Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                        intent.setData(Uri.fromParts("package", packageName, null));
                        // RETURN_RESULT asks the uninstaller to report back, so the outcome
                        // reaches the fragment's onActivityResult under viewModel.requestCode.
                        intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                        this.fragment.startActivityForResult(intent, viewModel.requestCode);
                        CountDownTimer2 t = this.fragment.countdownTimer;
                        if (t != null) {
                            t.cancel();
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // already gone: only the saved info is dropped
                        AppsInfoCache.INSTANCE.removeSavedAppInfoByPackage(appContext, packageName);
                    }
                }
            }
        }

        // Stops the timer at 99 percent while the list is not loaded yet.
        if (percent == 99) {
            PermissionScanViewModel viewModel = this.fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The Boolean from isLoaded is unboxed, so a null value throws NullPointerException
            // here.
            if (!((Boolean) viewModel.isLoaded.getValue()).booleanValue()) {
                CountDownTimer2 timer = this.fragment.countdownTimer;
                if (timer != null) {
                    timer.cancel();
                }
            }
        }

        SynchronizedLazy lazy = MediationWaterfall.companion;
        // Restarts an unfinished timer once the list is loaded when there is an interstitial
        // adapter or no fullscreen ad can be shown.
        if (((MediationWaterfall) lazy.getValue()).hasAdapterFor(AdType2.INTER) ||
                !((MediationWaterfall) lazy.getValue()).canShowFullscreenAd()) {
            PermissionScanViewModel viewModel = this.fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            if (((Boolean) viewModel.isLoaded.getValue()).booleanValue()) {
                CountDownTimer2 timer = this.fragment.countdownTimer;
                if (timer != null && !timer.isFinished) {
                    CountDownTimer2.start(timer);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
