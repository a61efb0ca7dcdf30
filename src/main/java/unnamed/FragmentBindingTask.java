/*
 * Function0 whose tag 0 branch runs the big-files screen's start flow; tags 1 and 2 and the
 * default return values from static helpers. With tag 0, if storage permission is missing, it
 * reveals two views from the binding. The binding getter, the attached view, the view lifecycle
 * and the visibility change are each checked or caught separately. Failures are logged and sent as
 * analytics events rather than thrown. Whether or not permission was granted, the branch then
 * starts one of two animations, chosen by whether ads are allowed.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class FragmentBindingTask implements Function0 {
    public final int kind;
    public final Object target;

    public FragmentBindingTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) target;
                BigFilesViewModel bigFilesViewModel = bigFilesFragment.viewModel;
                // viewModel must be assigned before tag 0 runs; if it is not,
                // throwUninitializedProperty reports it by name.
                if (bigFilesViewModel == null) {
                    Intrinsics.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // When permission is already granted, the whole binding block is skipped and
                // control goes straight to the animation choice.
                if (!bigFilesViewModel.hasStoragePermission()) {
                    ListItemBinding listItemBinding;
                    try {
                        // The getter is wrapped because it can throw. A failure is logged and
                        // reported as binding_getter_error with the fragment, message, error type
                        // and stack trace. The binding is then treated as null.
                        listItemBinding = bigFilesFragment.binding;
                    } catch (Exception e) {
                        ErrorLogger.logException(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        Analytics analytics = Analytics.getInstance();
                        Pair2[] pair2Arr = new Pair2[4];
                        pair2Arr[0] = new Pair2<>("fragment", BigFilesFragment.class.getSimpleName());
                        String message = e.getMessage();
                        // A null exception message is reported as "unknown", so the analytics map
                        // never holds a null value.
                        if (message == null) {
                            message = "unknown";
                        }
                        pair2Arr[1] = new Pair2<>("error", message);
                        pair2Arr[2] = new Pair2<>("error_type", e.getClass().getSimpleName());
                        pair2Arr[3] = new Pair2<>("stackTrace", Log.getStackTraceString(e));
                        analytics.logEvent("binding_getter_error", MapUtilsKt.mapOf(pair2Arr));
                        listItemBinding = null;
                    }
                    // The update needs both a binding and a view. If either is missing, the skip
                    // branch runs and logs which one was absent.
                    boolean viewPresent = bigFilesFragment.getView() != null;
                    if (listItemBinding != null && viewPresent) {
                        ViewLifecycle.State lifecycleState = null;
                        try {
                            // A failure while reading the lifecycle state leaves it null. The
                            // check below treats null like DESTROYED and skips the update.
                            lifecycleState = bigFilesFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception ignored) {
                        }
                        if (lifecycleState != null && lifecycleState != ViewLifecycle.State.DESTROYED) {
                            try {
                                // 0 is View.VISIBLE; this reveals the list item's root and the
                                // avatar. An exception here is reported as binding_block_error
                                // with the same four fields.
                                listItemBinding.listItem.root.setVisibility(0);
                                listItemBinding.avatar.setVisibility(0);
                            } catch (Exception e2) {
                                ErrorLogger.logException(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                                Analytics analytics = Analytics.getInstance();
                                Pair2[] pair2Arr2 = new Pair2[4];
                                pair2Arr2[0] = new Pair2<>("fragment", BigFilesFragment.class.getSimpleName());
                                String message2 = e2.getMessage();
                                pair2Arr2[1] = new Pair2<>("error", message2 != null ? message2 : "unknown");
                                pair2Arr2[2] = new Pair2<>("error_type", e2.getClass().getSimpleName());
                                pair2Arr2[3] = new Pair2<>("stackTrace", Log.getStackTraceString(e2));
                                analytics.logEvent("binding_block_error", MapUtilsKt.mapOf(pair2Arr2));
                            }
                        } else {
                            DebugLogger.log(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        }
                    } else {
                        boolean bindingPresent = listItemBinding != null;
                        String simpleName = BigFilesFragment.class.getSimpleName();
                        // The logged message carries both flags, so the log shows whether the
                        // binding, the view, or both were missing.
                        LogFormatter.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName, "BaseFragment");
                    }
                }
                // When ads are allowed, the scan animation is shown with the quick-search title
                // string. Otherwise a different animation is shown and its text is left at the
                // default.
                if (BigFilesFragment.isAdAllowed(bigFilesFragment)) {
                    BigFilesFragment.showAnimation$default(bigFilesFragment, R.raw.scan_11, bigFilesFragment.getString(R.string.quick_search_for_big_files), null, 12);
                } else {
                    BigFilesFragment.showAnimation$default(bigFilesFragment, R.raw.search_cleaner, null, null, 14);
                }
                return Unit.INSTANCE;
            // The remaining tags return the helper's value directly and do not touch the fragment.
            case 1:
                return ServiceProvider.r0((ServicesRegistry) target);
            case 2:
                return yads.bx2.Y1((yads.bx2) target);
            default:
                return yads.po0.I((yads.po0) target);
        }
    }
}
