/*
 * Packs several unrelated deferred actions into one NoArgFunction, chosen by the kind fixed at
 * construction. Each branch casts target to the type it expects. Kind 0 shows the trash info and
 * label on a BigFilesFragment when the delete mode is move-to-trash. It guards the binding getter,
 * view presence, lifecycle state and the view updates, reporting failures to the error reporter
 * and analytics instead of throwing. Kinds 1 to 3, and every other value, pass target to a single
 * static call and return its result.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.UnityAdsModule;

public final class DispatchInvoker implements NoArgFunction {
    /**
     * Selects the branch in invoke. Any value outside 0 to 3 takes the default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchInvoker(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // A target whose class does not match the kind fails here with ClassCastException.
                final BigFilesFragment fragment = (BigFilesFragment) this.target;
                final String fallbackMessage = "unknown";
                final Object deleteSettings = DeleteModeSettings.INSTANCE;
                // For any other delete mode nothing is shown, but the branch still returns Unit.
                if (DeleteModeSettings.getDeleteMode(fragment.requireAppContext()) == DeleteModeSettings.DeleteMode.MoveToTrash) {
                    Lifecycle.State state = null;
                    BigFilesBinding binding;
                    // If the binding getter throws, the failure is reported and binding is treated
                    // as null, so the skipped path below runs instead of the update.
                    try {
                        binding = fragment.binding;
                    } catch (Exception e) {
                        ErrorReporter.report(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        final Analytics analytics = Analytics.getInstance();
                        final NamedValue fragmentParam = new NamedValue<>("fragment", BigFilesFragment.class.getSimpleName());
                        final String message = e.getMessage();
                        final NamedValue[] params = new NamedValue[4];
                        params[0] = fragmentParam;
                        // A null exception message is logged as "unknown", so no parameter carries
                        // a null value.
                        params[1] = new NamedValue<>("error", message == null ? "unknown" : message);
                        params[2] = new NamedValue<>("error_type", e.getClass().getSimpleName());
                        params[3] = new NamedValue<>("stackTrace", Log.getStackTraceString(e));
                        // Uses a different event name from the later block failure, so a failed
                        // getter can be told apart from a failed update.
                        analytics.logEvent("binding_getter_error", MapUtils.fromPairs(params));
                        binding = null;
                    }
                    final boolean viewPresent = fragment.getView() != null;
                    if (binding != null && viewPresent) {
                        try {
                            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e) {
                            // no view lifecycle owner yet; the update is skipped below
                        }
                        // Any non-null state other than DESTROYED allows the update, including
                        // INITIALIZED.
                        if (state != null && state != Lifecycle.State.DESTROYED) {
                            try {
                                // Both views are made visible in turn. If the first call throws,
                                // the second is not reached.
                                binding.trashInfo.root.setVisibility(View.VISIBLE);
                                binding.trashLabel.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                ErrorReporter.report(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                final Analytics analytics = Analytics.getInstance();
                                final NamedValue fragmentParam = new NamedValue<>("fragment", BigFilesFragment.class.getSimpleName());
                                final String message = e.getMessage();
                                final NamedValue[] params = new NamedValue[4];
                                params[0] = fragmentParam;
                                params[1] = new NamedValue<>("error", message != null ? message : fallbackMessage);
                                params[2] = new NamedValue<>("error_type", e.getClass().getSimpleName());
                                params[3] = new NamedValue<>("stackTrace", Log.getStackTraceString(e));
                                analytics.logEvent("binding_block_error", MapUtils.fromPairs(params));
                            }
                        } else {
                            // Also reached when the state lookup failed and state is still null.
                            DebugReporter.report(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        }
                    } else {
                        final boolean bindingPresent = binding != null;
                        final String simpleName = BigFilesFragment.class.getSimpleName();
                        // Logs both flags, so it is clear whether the binding or the view was
                        // missing.
                        MessageLogger.log(TemplateStrings.concat("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName, "BaseFragment");
                    }
                }
                // Returns Unit whether or not the views were updated.
                return Unit.INSTANCE;
            }
            case 1:
                // This branch and the ones below return the static call's result unchanged.
                return HandleInvocationsFromAdViewer.R((HandleInvocationsFromAdViewer) this.target);
            case 2:
                return ServiceProvider.o2((UnityAdsModule) this.target);
            case 3:
                return yads.bx2.Z0((yads.bx2) this.target);
            default:
                return yads.po0.z((yads.po0) this.target);
        }
    }
}
