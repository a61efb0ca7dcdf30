/*
 * Zero-argument callback whose kind, fixed at construction, selects one of six actions on the
 * stored target. Kind 0 runs a guarded view update on a scan fragment: it reads the binding,
 * checks that the view exists and its lifecycle is not destroyed, and only then recolours the
 * badge label, catching and reporting exceptions instead of throwing. Kind 2 unchecks every
 * scanned entry, then refreshes the view model's counts and the entry list. Kinds 1, 3, 4 and the
 * default branch pass the target to static helpers and return their result.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.light.R;
import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.List;

public final class BindingInvoker2 implements Function0 {

    public final Object target;
    /**
     * Selects the branch in invoke; 0 and 2 hold inline logic, and any value other than 0 to 4
     * falls to the default branch.
     */
    public final int kind;

    public BindingInvoker2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {

        int kind = this.kind;
        Object target = this.target;
        Lifecycle.State lifecycleState = null;

        switch (kind) {
            case 0: {
                FirstScanFragment firstScanFragment = (FirstScanFragment) target;

                ProgressBinding binding = null;

                // The getter is wrapped because it may throw; on failure binding stays null, the
                // error is logged and reported, and the skip path below is taken.
                try {
                    binding = firstScanFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.logError(FirstScanFragment.class, "withBinding getter failed in ", "BaseFragment", e);

                    Analytics.getInstance().logEvent("binding_getter_error", MapUtilsKt.mapOf(new Pair[]{new Pair("fragment", FirstScanFragment.class.getSimpleName()), new Pair("error", e.getMessage() != null ? e.getMessage() : "unknown"), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))}));
                }

                boolean viewPresent = firstScanFragment.getView() != null;

                // Both a binding and an attached view are required; with either missing, the two
                // flags are logged and nothing is updated.
                if (binding == null || !viewPresent) {
                    String simpleName = FirstScanFragment.class.getSimpleName();

                    LogFormatter.log(MessageFormatter2.build("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewPresent), simpleName, "BaseFragment");
                } else {
                    // A failure reading the view lifecycle is swallowed and leaves the state null,
                    // which the next check treats the same as DESTROYED.
                    try {
                        lifecycleState = firstScanFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                    }

                    // Prevents touching the label once the fragment's view lifecycle has been torn
                    // down.
                    if (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) {
                        DebugLogger.debug(FirstScanFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    } else {
                        try {
                            // The colour lookup and setter are guarded; any exception is logged
                            // and sent as an analytics event rather than propagated to the caller.
                            binding.badgeLabel.setTextColor(firstScanFragment.getHostContext().getColor(R.color.color_badge_done));
                        } catch (Exception e) {
                            ErrorLogger.logError(FirstScanFragment.class, "withBinding ERROR in ", "BaseFragment", e);

                            Analytics.getInstance().logEvent("binding_block_error", MapUtilsKt.mapOf(new Pair[]{new Pair("fragment", FirstScanFragment.class.getSimpleName()), new Pair("error", e.getMessage() != null ? e.getMessage() : "unknown"), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))}));
                        }
                    }
                }

                // Kind 0 returns Unit whether the update ran or was skipped.
                return Unit.INSTANCE;
            }
            case 1: {
                return ProcessDataManagerImpl.a((ProcessDataManagerImpl) target);
            }
            case 2: {
                ScreenShotsFragment screenShotsFragment = (ScreenShotsFragment) target;
                CleanupStats cleanupStats = screenShotsFragment.scanResult;

                // A null scan result makes this branch a no-op.
                if (cleanupStats != null) {
                    List<CacheEntry> entries = cleanupStats.items;
                    for (CacheEntry cacheEntry : entries) {
                        cacheEntry.checked = false;
                    }

                    // Counts are recomputed only after every entry is unchecked, so they reflect
                    // the cleared selection; if the view model is null the branch ends by
                    // throwing.
                    StorageScanViewModel storageScanViewModel = screenShotsFragment.viewModel;
                    if (storageScanViewModel != null) {
                        storageScanViewModel.updateCounts();
                        Unit unit = Unit.INSTANCE;
                        // Marks the whole range as changed, e.g. positions 0 through 4 for five
                        // entries, tagged with the selection payload.
                        cleanupStats.notifyItemRangeChanged(0, entries.size(), "payload_selection");
                    } else {
                        Intrinsics.g("viewModel");
                        throw null;
                    }
                }

                return Unit.INSTANCE;
            }
            case 3: {
                return ServiceProvider.R((ServicesRegistry) target);
            }
            case 4: {
                return yads.li1.b((yads.li1) target);
            }
            default: {
                return yads.yc2.c((yads.yc2) target);
            }
        }
    }
}
