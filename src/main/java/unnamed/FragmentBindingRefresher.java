/*
 * Callback that puts a duplicate-videos screen into its loading state and restarts its load for a
 * given index. It reads the fragment's binding and, only if a view exists and its lifecycle is not
 * destroyed, shows the loading view and hides the result and empty views. Each failure is logged
 * and reported to analytics instead of thrown, and the reload runs whether or not the view step
 * ran.
 */
package unnamed;

import android.util.Log;

public final class FragmentBindingRefresher implements Function0 {
    public final DuplicateVideosFragment fragment;
    public final int index;

    public FragmentBindingRefresher(DuplicateVideosFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        final DuplicateVideosFragment fragment = this.fragment;
        // The started flag is cleared before any view work, even when the view step is later
        // skipped.
        fragment.hasStarted = false;
        DuplicateVideosBinding vb = null;
        try {
            vb = fragment.binding;
        } catch (Exception e) {
            // A failed getter leaves vb null, so the view step below is skipped.
            ErrorLogger.logError(DuplicateVideosFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            String simpleName2 = DuplicateVideosFragment.class.getSimpleName();
            String message = e.getMessage();
            Analytics.getInstance().logEvent("binding_getter_error", MapUtilsKt.mapOf(new Pair4("fragment", simpleName2), new Pair4("error", message == null ? "unknown" : message), new Pair4("error_type", e.getClass().getSimpleName()), new Pair4("stackTrace", Log.getStackTraceString(e))));
        }
        boolean z = fragment.getView() != null;
        if (vb == null || !z) {
            boolean z2 = vb != null;
            String simpleName3 = DuplicateVideosFragment.class.getSimpleName();
            // The skip message records whether the binding and the view were present.
            TagLogger.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", z2, z), simpleName3, "BaseFragment");
        } else {
            // A lookup that throws leaves state null, which is handled like a destroyed lifecycle.
            Lifecycle.State state = null;
            try {
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception unused) {
            }
            if (state == null || state == Lifecycle.State.DESTROYED) {
                DebugLogger.logDebug(DuplicateVideosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            } else {
                try {
                    DuplicateVideosBinding duplicateVideosBinding = vb;
                    // 0 and 8 are View.VISIBLE and View.GONE, so only the loading view stays
                    // shown.
                    duplicateVideosBinding.loadingView.setVisibility(0);
                    duplicateVideosBinding.resultView.root.setVisibility(8);
                    duplicateVideosBinding.emptyView.setVisibility(8);
                } catch (Exception e2) {
                    ErrorLogger.logError(DuplicateVideosFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                    String simpleName4 = DuplicateVideosFragment.class.getSimpleName();
                    String message2 = e2.getMessage();
                    Analytics.getInstance().logEvent("binding_block_error", MapUtilsKt.mapOf(new Pair4("fragment", simpleName4), new Pair4("error", message2 == null ? "unknown" : message2), new Pair4("error_type", e2.getClass().getSimpleName()), new Pair4("stackTrace", Log.getStackTraceString(e2))));
                }
            }
        }
        // If preparing or launching throws, the error is reported and the view model is finished.
        try {
            fragment.prepareReload();
            fragment.launchInViewScope(new DuplicateVideosResultLogger(fragment, index, null));
        } catch (Exception e3) {
            String simpleName5 = DuplicateVideosFragment.class.getSimpleName();
            String message3 = e3.getMessage();
            Analytics.getInstance().logEvent("lifecycle_error", MapUtilsKt.mapOf(new Pair4("fragment", simpleName5), new Pair4("reason", message3 == null ? "Unknown error" : message3)));
            ViewModelUtils.finish(fragment.viewModel);
        }
        return Unit.INSTANCE;
    }
}
