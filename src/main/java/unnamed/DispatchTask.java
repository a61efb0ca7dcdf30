/*
 * Runs one of six actions chosen by the kind code given at construction, casting the stored target
 * to the type that action expects. Kinds 0 and 1 drive fragment UI: a dialog, analytics event and
 * animation for the duplicate-contacts screen, or a guarded visibility update and animation for
 * the junk screen. Kind 4 disposes and clears a held value. Kinds 2, 3 and the default forward the
 * target to static functions and return their result. The kind must match the target's type, or
 * the cast throws ClassCastException.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.fragments.junk.JunkViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DispatchTask implements Callback {
    public final int kind;
    public final Object target;

    public DispatchTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DuplicateContactsFragment duplicateContactsFragment = (DuplicateContactsFragment) this.target;
                MainActivity mainActivity = duplicateContactsFragment.getMainActivity();
                // The dialog is shown only while the fragment has an activity; the analytics event
                // and animation below run either way.
                if (mainActivity != null) {
                    int content = R.id.content;
                    int mergeRequestDialog = R.id.mergeRequestDialog;
                    int requestCode = MainActivity.requestCode;
                    mainActivity.showDialog(150L, content, mergeRequestDialog, 50L, false);
                }
                Analytics.getInstance().logEvent("dcontacts_btn_delete");
                duplicateContactsFragment.showAnimation(R.raw.trash, null);
                return Unit2.INSTANCE;
            }
            case 1: {
                JunkFragment junkFragment = (JunkFragment) this.target;
                String fallback = "unknown";
                JunkViewModel viewModel = junkFragment.viewModel;
                // A null viewModel ends the action. throwUninitialized is called and, should it
                // return, throw null raises a NullPointerException, so the animation is not
                // played.
                if (viewModel == null) {
                    PropertyChecks.throwUninitialized("viewModel");
                    throw null;
                }
                // While the view model is busy, the visibility update is skipped, but the search
                // animation at the end still plays.
                if (!viewModel.isBusy()) {
                    JunkBinding binding;
                    try {
                        binding = junkFragment.binding;
                    } catch (Exception e) {
                        FragmentErrorLog.log(JunkFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        Analytics analytics = Analytics.getInstance();
                        String simpleName = JunkFragment.class.getSimpleName();
                        NamedValue fragmentValue = new NamedValue<>("fragment", simpleName);
                        String message = e.getMessage();
                        String errorText = message == null ? "unknown" : message;
                        NamedValue[] values = new NamedValue[4];
                        values[0] = fragmentValue;
                        values[1] = new NamedValue<>("error", errorText);
                        String errorType = e.getClass().getSimpleName();
                        values[2] = new NamedValue<>("error_type", errorType);
                        String stackTrace = Log.getStackTraceString(e);
                        values[3] = new NamedValue<>("stackTrace", stackTrace);
                        analytics.logEventWithParams("binding_getter_error", MapBuilder.fromPairs(values));
                        binding = null;
                    }
                    View view = junkFragment.getView();
                    boolean alwaysTrue = true;
                    boolean viewPresent;
                    if (view != null) {
                        viewPresent = true;
                    } else {
                        viewPresent = false;
                    }
                    // Both a binding and an attached view are required before the layout is
                    // touched.
                    if (binding != null && viewPresent) {
                        AppLifecycle.State state = null;
                        try {
                            state = junkFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e) {}
                        if (state != null && state != AppLifecycle.State.DESTROYED) {
                            try {
                                // Passing 0 to setVisibility makes the included layout and the
                                // action view visible. An exception here is logged as
                                // binding_block_error and does not stop the animation.
                                binding.includedLayout.root.setVisibility(0);
                                binding.actionView.setVisibility(0);
                            } catch (Exception e) {
                                FragmentErrorLog.log(JunkFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                Analytics analytics = Analytics.getInstance();
                                String simpleName = JunkFragment.class.getSimpleName();
                                NamedValue fragmentValue = new NamedValue<>("fragment", simpleName);
                                String message = e.getMessage();
                                String errorText = message != null ? message : fallback;
                                NamedValue[] values = new NamedValue[4];
                                values[0] = fragmentValue;
                                values[1] = new NamedValue<>("error", errorText);
                                String errorType = e.getClass().getSimpleName();
                                values[2] = new NamedValue<>("error_type", errorType);
                                String stackTrace = Log.getStackTraceString(e);
                                values[3] = new NamedValue<>("stackTrace", stackTrace);
                                analytics.logEventWithParams("binding_block_error", MapBuilder.fromPairs(values));
                            }
                        } else {
                            FragmentDebugLog.log(JunkFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        }
                    } else {
                        // Reports which of binding and view were missing; bindingPresent is true
                        // only when binding is non-null.
                        boolean bindingPresent = binding == null ? false : alwaysTrue;
                        String simpleName = JunkFragment.class.getSimpleName();
                        TaggedLog.log(MessageFormatter.formatFlags("withBinding skipped (binding=", ", viewPresent=", "", bindingPresent, viewPresent), simpleName,
                                "BaseFragment");
                    }
                }
                JunkFragment.showAnimationWithDefaults(junkFragment, R.raw.search_cleaner, null, 6);
                return Unit2.INSTANCE;
            }
            case 2:
                // Kinds 2, 3 and the default return whatever the static call returns instead of
                // Unit2.INSTANCE.
                return ServiceProvider.r3((ServicesRegistry) this.target);
            case 3:
                return yads.bx2.e1((yads.bx2) this.target);
            case 4: {
                ViewRef viewRef = (ViewRef) this.target;
                Disposable disposable = (Disposable) viewRef.value;
                // Disposes the held value if there is one, then clears the reference, so a later
                // call finds null and only clears again.
                if (disposable != null) {
                    disposable.dispose(null);
                }
                viewRef.value = null;
                return Unit2.INSTANCE;
            }
            default:
                return yads.kq5.a((yads.kq5) this.target);
        }
    }
}
