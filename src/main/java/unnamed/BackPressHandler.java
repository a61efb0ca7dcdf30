/*
 * Decides what a back press does in the main activity by checking overlays, dialogs and navigation
 * state in a fixed order, stopping at the first that applies. A visible blocking overlay, a
 * navigation or transition in progress, or another open dialog swallows the press. The
 * disable-widget and popup dialogs are closed instead. Otherwise the current fragment gets a
 * chance to handle the press before a back navigation runs.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressHandler implements Function1 {
    public final MainActivity activity;

    public BackPressHandler(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The argument is ignored and Unit is returned on every path; each read of binding throws if
     * it has not been initialised.
     */
    @Override
    public final Object invoke(Object obj) {
        MainActivity activity = this.activity;
        ActivityMainBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (binding.blockingOverlay.root.getVisibility() == View.VISIBLE) {
            return Unit.INSTANCE;
        }
        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (binding.disableWidgetDialog.root.getVisibility() == View.VISIBLE) {
            // The pending action is taken and cleared before the dialog call and before it runs,
            // so a later back press finds null and cannot run it again.
            Function0<Unit> onPermissionGranted = activity.pendingAction;
            activity.pendingAction = null;

            activity.showDialog(150L, R.id.mainActivityContent, R.id.disableWidgetDialog, 50L, false);
            if (onPermissionGranted != null) {
                onPermissionGranted.invoke();
            }
            return Unit.INSTANCE;
        }
        // Checked after the disable-widget dialog, so that dialog can still be closed during
        // navigation or a transition.
        if (activity.isNavigating || activity.isTransitionRunning) {
            return Unit.INSTANCE;
        }
        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (binding.popupDialog.root.getVisibility() == View.VISIBLE) {
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.popupDialog.closeButton.performClick();
            return Unit.INSTANCE;
        }
        if (activity.hasOpenDialog()) {
            return Unit.INSTANCE;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
        // A BackPressAware fragment that returns true consumes the press; any other fragment, or
        // none at all, leads to a BackCommand.
        if (!(fragment instanceof BackPressAware) || !((BackPressAware) fragment).onBackPressed()) {
            activity.getNavigator().navigate(new BackCommand());
        }
        return Unit.INSTANCE;
    }
}
