/*
 * Zero-argument action whose behavior is chosen by kind, with payload cast to the type that kind
 * expects. Kind 0 turns selection mode off on the apps manager screen. It shows the action layout
 * with a default-colored percent text and progress bar, clears the pending selection state,
 * unselects every app, refreshes counts and the list, then relaunches the screen view job. Kinds 1
 * to 4 pass the payload to one static call and return its result, and any other kind goes to
 * yads.zl2.e. A payload of the wrong type makes the cast throw.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevex.superapp.light.R;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.Iterator;
import java.util.List;

public final class SwitchAction implements Function0 {
    /**
     * Chooses the branch in invoke; any value other than 0 to 4, negatives included, takes the
     * default branch.
     */
    public final int kind;
    public final Object payload;

    public SwitchAction(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0: {
                AppsManagerFragment appsManagerFragment = (AppsManagerFragment) obj;
                String fallback = "unknown";
                // Set before any binding check, so selection mode is off even when the styling
                // below is skipped.
                appsManagerFragment.selectionMode = false;
                AppsManagerBinding binding;
                try {
                    binding = appsManagerFragment.binding;
                } catch (Exception e) {
                    // A binding getter that throws is reported and treated as no binding, so only
                    // the styling is skipped and the state reset below still runs.
                    BindingErrorLog.log(AppsManagerFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.getInstance();
                    Pair pair = new Pair<>("fragment", AppsManagerFragment.class.getSimpleName());
                    String message = e.getMessage();
                    if (message == null) {
                        message = "unknown";
                    }
                    analytics.logEvent("binding_getter_error", MapUtilsKt.mapOf(pair, new Pair<>("error", message),
                            new Pair<>("error_type", e.getClass().getSimpleName()),
                            new Pair<>("stackTrace", Log.getStackTraceString(e))));
                    binding = null;
                }
                View view = appsManagerFragment.getView();
                boolean viewPresent = view != null;
                if (binding != null && viewPresent) {
                    Lifecycle.State state = null;
                    try {
                        state = appsManagerFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                    }
                    // A lifecycle lookup that threw leaves state null, which skips the styling the
                    // same way DESTROYED does.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            // 0 is View.VISIBLE.
                            binding.actionLayout.setVisibility(0);
                            TextView percentText = binding.percentText;
                            Resources resources = appsManagerFragment.getResources();
                            // The same color resource tints both the percent text and the progress
                            // bar.
                            int colorTechnicalDefault = R.color.color_technical_default;
                            percentText.setTextColor(resources.getColor(colorTechnicalDefault));
                            binding.progressBar.setProgressTintList(ColorStateList.valueOf(appsManagerFragment.getResources()
                                    .getColor(colorTechnicalDefault)));
                        } catch (Exception e) {
                            // A styling error is reported with its message, type and stack trace
                            // and does not stop the reset that follows.
                            BindingErrorLog.log(AppsManagerFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics analytics = Analytics.getInstance();
                            Pair pair = new Pair<>("fragment", AppsManagerFragment.class.getSimpleName());
                            String message = e.getMessage();
                            if (message == null) {
                                message = fallback;
                            }
                            analytics.logEvent("binding_block_error", MapUtilsKt.mapOf(pair, new Pair<>("error", message),
                                    new Pair<>("error_type", e.getClass().getSimpleName()),
                                    new Pair<>("stackTrace", Log.getStackTraceString(e))));
                        }
                    } else {
                        LifecycleSkipLog.log(AppsManagerFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    String simpleName = AppsManagerFragment.class.getSimpleName();
                    FragmentWarnLog.warn(SkipMessage.build("withBinding skipped (binding=", ", viewPresent=", ") in ",
                            binding != null, viewPresent), simpleName, "BaseFragment");
                }
                // The pending selection and action are cleared whether or not the view was styled.
                appsManagerFragment.pendingSelection = null;
                appsManagerFragment.pendingAction = null;
                PermissionScanViewModel permissionScanViewModel = appsManagerFragment.viewModel;
                if (permissionScanViewModel == null) {
                    LateinitChecks.throwUninitialized("viewModel");
                    throw null;
                }
                // apps may hold null, in which case no entries are unselected; refreshCounts still
                // runs after this step.
                List list = (List) permissionScanViewModel.apps.getValue();
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((AppEntry) it.next()).selected = false;
                    }
                }
                PermissionScanViewModel permissionScanViewModel2 = appsManagerFragment.viewModel;
                if (permissionScanViewModel2 == null) {
                    LateinitChecks.throwUninitialized("viewModel");
                    throw null;
                }
                permissionScanViewModel2.refreshCounts();
                // A null adapter is skipped; otherwise notifyDataSetChanged rebinds every row so
                // the cleared flags appear.
                RecyclerView.g adapter = appsManagerFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                try {
                    // The returned context is not used; a throw here or from the launch goes to
                    // the catch below.
                    appsManagerFragment.getSafeContext();
                    appsManagerFragment.launchWhenViewActive(new AppsManagerFragment.ScreenViewJob(appsManagerFragment, null));
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    // A launch failure is reported with only its message, which defaults to
                    // Unknown error. The view model is then passed to BaseViewModel.recover
                    // instead of the error being rethrown.
                    Analytics analytics = Analytics.getInstance();
                    Pair pair = new Pair("fragment", AppsManagerFragment.class.getSimpleName());
                    String message = e.getMessage();
                    if (message == null) {
                        message = "Unknown error";
                    }
                    analytics.logEvent("lifecycle_error", MapUtilsKt.mapOf(pair, new Pair("reason", message)));
                    PermissionScanViewModel permissionScanViewModel3 = appsManagerFragment.viewModel;
                    if (permissionScanViewModel3 != null) {
                        BaseViewModel.recover(permissionScanViewModel3);
                        return Unit.INSTANCE;
                    }
                    LateinitChecks.throwUninitialized("viewModel");
                    throw null;
                }
            }
            // Kinds 1 to 4 and the default each forward the payload to one static call and return
            // its result unchanged.
            case 1:
                return HandleInvocationsFromAdViewer.O((HandleInvocationsFromAdViewer) obj);
            case 2:
                return ServiceProvider.r((ServicesRegistry) obj);
            case 3:
                return yads.bx2.G1((yads.bx2) obj);
            case 4:
                return yads.po0.s((yads.po0) obj);
            default:
                return yads.zl2.e((yads.zl2) obj);
        }
    }
}
