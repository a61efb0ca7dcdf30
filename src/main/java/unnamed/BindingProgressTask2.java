/*
 * Handles one progress tick for the duplicate-contacts screen. It turns a Long count out of 25000
 * into a percentage and a bar position. Whenever the bar enters a new step of progressStep, it
 * shows the first contact name of that step's model, labelled scan or merge according to mode, and
 * in merge mode it asks the pacer for more. Updates run only while the binding exists, the view is
 * present and the view lifecycle is not destroyed. Scanning state, pending duplicates and the ad
 * waterfall then decide whether the fragment's animation timer is cancelled or started. Exceptions
 * are caught, logged and sent to analytics instead of being thrown.
 */
package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;

import java.util.ArrayList;

public final class BindingProgressTask2 implements Function1 {

    public final /* synthetic */ DuplicateContactsFragment fragment;
    public final /* synthetic */ ArrayList models;
    /**
     * This state is kept across ticks: its index holds the last step shown, so the status text
     * changes only when the step changes.
     */
    public final FailureCounter counter;
    /**
     * May be null; it is called only in merge mode.
     */
    public final /* synthetic */ PacedProcessor.Pacer callback;
    /**
     * A raw resource id. search_cleaner selects the scan label and trash the merge label; any
     * other value updates only the percentage and the bar.
     */
    public final /* synthetic */ int mode;
    /**
     * Progress units per list entry; bar progress divided by this gives the model index.
     */
    public final /* synthetic */ int progressStep;
    /**
     * When true, this callback never starts the timer.
     */
    public final /* synthetic */ boolean finishOnDone;

    public /* synthetic */ BindingProgressTask2(DuplicateContactsFragment fragment, ArrayList models, FailureCounter counter, int progressStep, int mode, PacedProcessor.Pacer callback, boolean finishOnDone) {
        this.fragment = fragment;
        this.models = models;
        this.counter = counter;
        this.progressStep = progressStep;
        this.mode = mode;
        this.callback = callback;
        this.finishOnDone = finishOnDone;
    }

    @Override
    public final Object invoke(Object p1) {
        DuplicateContactsFragment fragment = this.fragment;
        ArrayList list = this.models;
        FailureCounter counter = this.counter;
        int progressStep = this.progressStep;
        // The argument must be a Long holding the raw progress count.
        long longValue = (long)(Long)p1;
        ContactsBinding binding;
        // A failure while reading the binding is reported as binding_getter_error and then treated
        // as an absent binding.
        try {
            binding = fragment.binding;
        }
        catch (Exception ex) {
            ErrorLog.log(DuplicateContactsFragment.class, "withBinding getter failed in ", "BaseFragment", ex);
            AnalyticsTracker tracker = Analytics.getInstance();
            String message = ex.getMessage();
            Pair[] params = new Pair[4];
            params[0] = new Pair<>("fragment", DuplicateContactsFragment.class.getSimpleName());
            params[1] = new Pair<>("error", message == null ? "unknown" : message);
            params[2] = new Pair<>("error_type", ex.getClass().getSimpleName());
            params[3] = new Pair<>("stackTrace", Log.getStackTraceString(ex));
            tracker.logEvent("binding_getter_error", MapUtils.mapOf(params));
            binding = null;
        }
        boolean viewPresent = fragment.getView() != null;
        done: {
            // Nothing is updated when the binding or the view is gone; the skip is only logged.
            if (binding == null || !viewPresent) {
                TagLog.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewPresent),
                        DuplicateContactsFragment.class.getSimpleName(), "BaseFragment");
                break done;
            }
            final TextView statusText = binding.statusText;
            final ProgressBar progressBar = binding.progressBar;
            ViewLifecycle.State state = null;
            try {
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            }
            catch (Exception ex) {
                // no view lifecycle owner; handled as destroyed below
            }
            // A missing view lifecycle owner leaves state null, which is handled the same as a
            // destroyed view.
            if (state == null || state == ViewLifecycle.State.DESTROYED) {
                DebugLog.log(DuplicateContactsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                break done;
            }
            Exception error;
            failed: {
                int n;
                progressUpdated: {
                    try {
                        // progress is reported in ticks out of 25000
                        n = (int)(longValue / 25000.0 * 100.0);
                        binding.percentText.setText(n + "%");
                        // The bar gets the raw count rather than the percentage, and the step
                        // below is read back from the bar, not from longValue.
                        progressBar.setProgress((int)longValue);
                        // Leaving this block early skips only the status text and the callback,
                        // and the completion checks below still run. With progressStep 500, a
                        // progress of 12500 gives step 25, and further ticks at step 25 change
                        // nothing.
                        if (list.isEmpty() || counter.index == progressBar.getProgress() / progressStep) {
                            break progressUpdated;
                        }
                        counter.index = progressBar.getProgress() / progressStep;
                        String s;
                        // Falls back to an empty name when the step lies past the end of the list
                        // or its model has no contacts.
                        if (list.size() >= counter.index + 1 && !((ContactsListModel)list.get(counter.index)).contacts.isEmpty()) {
                            s = ((ContactsListModel)list.get(counter.index)).contacts.get(0).name;
                        }
                        else {
                            s = "";
                        }
                        if (this.mode == R.raw.search_cleaner) {
                            statusText.setText(fragment.getStringRes(R.string.scan) + ": " + s);
                            break progressUpdated;
                        }
                        if (this.mode != R.raw.trash) {
                            break progressUpdated;
                        }
                        statusText.setText(fragment.getStringRes(R.string.merge) + ": " + s);
                        // the callback is only notified in merge mode
                        if (this.callback != null) {
                            // The pacer receives the new step index.
                            this.callback.requestMore(counter.index);
                        }
                    }
                    catch (Exception ex) {
                        error = ex;
                        break failed;
                    }
                }
                try {
                    // At 99 percent, the animation timer is cancelled if no scan is running and
                    // duplicates are pending.
                    if (n == 99) {
                        DuplicateContactsViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            // Stops here if viewModel was never set; the explicit throw ensures
                            // control cannot continue.
                            LateinitCheck.throwUninitialized("viewModel");
                            throw null;
                        }
                        if (!(Boolean) viewModel.isScanning.getValue()) {
                            DuplicateContactsViewModel viewModel2 = fragment.viewModel;
                            if (viewModel2 == null) {
                                LateinitCheck.throwUninitialized("viewModel");
                                throw null;
                            }
                            if (viewModel2.hasPendingDuplicates()) {
                                CountDownTimer2 timer = fragment.animationTimer;
                                if (timer != null) {
                                    timer.cancel();
                                }
                            }
                        }
                    }
                    LazyValue waterfall = MediationWaterfall.companion;
                    // The timer is not started when there is no interstitial adapter but a
                    // fullscreen ad can be shown, or, as checked below, when no scan is running
                    // and duplicates are pending.
                    if (!((MediationWaterfall) waterfall.getValue()).hasAdapterFor(AdFormat.INTER) && ((MediationWaterfall) waterfall.getValue()).canShowFullscreenAd()) {
                        break done;
                    }
                    DuplicateContactsViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        LateinitCheck.throwUninitialized("viewModel");
                        throw null;
                    }
                    if (!(Boolean) viewModel.isScanning.getValue()) {
                        DuplicateContactsViewModel viewModel2 = fragment.viewModel;
                        if (viewModel2 == null) {
                            LateinitCheck.throwUninitialized("viewModel");
                            throw null;
                        }
                        if (viewModel2.hasPendingDuplicates()) {
                            break done;
                        }
                    }
                }
                catch (Exception ex) {
                    error = ex;
                    break failed;
                }
                // With finishOnDone set, the timer is left as it is.
                if (this.finishOnDone) {
                    break done;
                }
                try {
                    CountDownTimer2 timer = fragment.animationTimer;
                    // A null or finished timer is left alone; only an existing, unfinished timer
                    // is started.
                    if (timer != null && timer.finished || timer == null) {
                        break done;
                    }
                    CountDownTimer2.start(timer);
                    break done;
                }
                catch (Exception ex) {
                    error = ex;
                }
            }
            // Reached only through the failed label, with error set by whichever catch jumped
            // here; it is logged and sent as binding_block_error.
            ErrorLog.log(DuplicateContactsFragment.class, "withBinding ERROR in ", "BaseFragment", error);
            AnalyticsTracker tracker = Analytics.getInstance();
            String message = error.getMessage();
            Pair[] params = new Pair[4];
            params[0] = new Pair<>("fragment", DuplicateContactsFragment.class.getSimpleName());
            params[1] = new Pair<>("error", message == null ? "unknown" : message);
            params[2] = new Pair<>("error_type", error.getClass().getSimpleName());
            params[3] = new Pair<>("stackTrace", Log.getStackTraceString(error));
            tracker.logEvent("binding_block_error", MapUtils.mapOf(params));
        }
        // Unit is returned on every path, including skips and errors.
        return Unit.INSTANCE;
    }
}
