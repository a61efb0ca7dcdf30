/*
 * Runs after a progress ad finishes on the big-files screen. It notifies the fragment, then, only
 * while the clean result is shown, fills freed-space stats into the fragment's view binding. Each
 * step toward the binding is guarded so that a failure ends in a log entry rather than an
 * exception. The guarded cases are a throwing binding getter, a missing view or binding, an
 * unreadable or destroyed view lifecycle, and an exception from the binding work itself. Every
 * path returns the unit value.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

public final class BigFilesBindingAction implements UnaryFunction {
    public final BigFilesFragment fragment;

    public BigFilesBindingAction(BigFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // A non-Long argument throws ClassCastException here, before the fragment is notified.
        Long longValue = (Long) input;
        BigFilesFragment f = this.fragment;
        // The fragment is notified whether or not the result is shown; only the binding work
        // depends on isCleanResultShown.
        f.onProgressAdDone();
        if (f.isCleanResultShown()) {
            ListItemBinding bind;
            try {
                // A throwing getter is logged and reported as "binding_getter_error", then treated
                // like a missing binding.
                bind = f.binding;
            } catch (java.lang.Exception exc) {
                ErrorLogger.log(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", exc);
                Analytics analytics = Analytics.getInstance();
                Pair4[] error = new Pair4[] {
                        new Pair4("fragment", BigFilesFragment.class.getSimpleName()),
                        new Pair4("error", exc.getMessage() != null ? exc.getMessage() : "unknown"),
                        new Pair4("error_type", exc.getClass().getSimpleName()),
                        new Pair4("stackTrace", Log.getStackTraceString(exc))};
                analytics.logEvent("binding_getter_error", MapUtilsKt.mapOf(error));
                bind = null;
            }
            boolean z = f.getView() != null;
            if (bind != null && z) {
                Lifecycle.State state = null;
                try {
                    // If reading the lifecycle fails, state stays null, and the next check handles
                    // that the same as DESTROYED.
                    state = f.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (java.lang.Exception ignored) {
                }
                if (state != null && state != Lifecycle.State.DESTROYED) {
                    try {
                        // Exceptions from the stats binding are caught so invoke still returns;
                        // they are reported under "binding_block_error".
                        f.bindFreedStats(bind);
                    } catch (java.lang.Exception exc2) {
                        ErrorLogger.log(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", exc2);
                        Analytics analytics2 = Analytics.getInstance();
                        Pair4[] error = new Pair4[] {
                                new Pair4("fragment", BigFilesFragment.class.getSimpleName()),
                                new Pair4("error", exc2.getMessage() != null ? exc2.getMessage() : "unknown"),
                                new Pair4("error_type", exc2.getClass().getSimpleName()),
                                new Pair4("stackTrace", Log.getStackTraceString(exc2))};
                        analytics2.logEvent("binding_block_error", MapUtilsKt.mapOf(error));
                    }
                } else {
                    DebugLogger.log(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                }
            } else {
                // Both flags go into the message, so the log shows which check failed, for example
                // a present binding with the view gone.
                LogFormatter.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ",
                        bind != null, z), BigFilesFragment.class.getSimpleName(), "BaseFragment");
            }
        }
        return UnitResult.INSTANCE;
    }
}
