/*
 * No-argument action whose behavior is chosen by kind. Kind 0 handles a back press on the
 * big-files screen. With a back ad pending it exits; in display mode 1 it hands off to the view
 * model; in mode 2 it hides the list, clears the selection, resets the dataset and shows the start
 * view. Kind 2 appends the digit 9 to a password screen. Kind 1 and any other value throw
 * IllegalArgumentException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesBinding;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunner implements Function0<Unit> {
    /**
     * Selects the branch in invoke, and with it the type target is cast to.
     */
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {this.target = target;
        this.kind = kind;
    }
    @Override
    public final Unit invoke() {
        switch (kind) {
        case 0:
            BigFilesFragment bigFilesFragment = (BigFilesFragment) target;
            // A pending back ad takes priority: the fragment exits with ON_BACK_PRESSED and the
            // display mode is never read.
            if (bigFilesFragment.backAdPending) {
                bigFilesFragment.exitWithReason(ExitReason.ON_BACK_PRESSED);
            } else {
                BigFilesViewModel viewModel = bigFilesFragment.viewModel;
                if (viewModel != null) {
                    int mode = viewModel.getDisplayMode();
                    // Display modes other than 1 and 2 do nothing and return Unit.
                    if (mode == 1) {
                        BigFilesViewModel viewModel2 = bigFilesFragment.viewModel;
                        if (viewModel2 != null) {
                            BaseViewModel.handleBackPress(viewModel2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else if (mode == 2) {
                        BigFilesBinding listItemBinding = null;
                        try {
                            // A binding failure is logged and reported as binding_getter_error,
                            // and handling then continues with a null binding.
                            listItemBinding = bigFilesFragment.getBinding();
                        } catch (Exception e) {
                            Log.e("BaseFragment", "withBinding getter failed in " + BigFilesFragment.class.getSimpleName(), e);
                            Analytics analytics = Analytics.getInstance();
                            Class<BigFilesFragment> fragmentClass = BigFilesFragment.class;
                            String simpleName = fragmentClass.getSimpleName();
                            Pair fragmentPair = new Pair("fragment", simpleName);
                            String message = e.getMessage();
                            if (message == null) {
                                message = "unknown";
                            }
                            Pair errorPair = new Pair("error", message);
                            String simpleName2 = e.getClass().getSimpleName();

                            String stackTraceString = Log.getStackTraceString(e);
                            analytics.logEvent("binding_getter_error", MapsKt.mapOf(fragmentPair, errorPair, new Pair("error_type", simpleName2), new Pair("stackTrace", stackTraceString)));
                        }
                        boolean viewPresent = bigFilesFragment.getView() != null;
                        // Without a binding or a view, only a debug line is written. The selection
                        // and dataset reset that follows this block still runs.
                        if (listItemBinding == null || !viewPresent) {
                            boolean hasBinding = listItemBinding != null;
                            String fragmentName = BigFilesFragment.class.getSimpleName();
                            Log.d("BaseFragment", "withBinding skipped (binding=" + hasBinding + ", viewPresent=" + viewPresent + ") in " + fragmentName);
                        } else {
                            Lifecycle.State lifecycleState = null;
                            try {
                                lifecycleState = bigFilesFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception ignored) {
                            }
                            // A state that could not be read counts as inactive, the same as
                            // DESTROYED.
                            boolean lifecycleActive = lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED;
                            if (lifecycleActive) {
                                try {
                                    // 8 is View.GONE, so the list is removed from the layout
                                    // rather than only made invisible.
                                    listItemBinding.getRecycler().setVisibility(8);
                                } catch (Exception e2) {
                                    Log.e("BaseFragment", "withBinding ERROR in " + BigFilesFragment.class.getSimpleName(), e2);
                                    Analytics analytics2 = Analytics.getInstance();
                                    Class<BigFilesFragment> fragmentClass2 = BigFilesFragment.class;
                                    String simpleName3 = fragmentClass2.getSimpleName();
                                    Pair fragmentPair2 = new Pair("fragment", simpleName3);
                                    String message2 = e2.getMessage();
                                    if (message2 == null) {
                                        message2 = "unknown";
                                    }
                                    Pair errorPair2 = new Pair("error", message2);
                                    String simpleName4 = e2.getClass().getSimpleName();

                                    String stackTraceString2 = Log.getStackTraceString(e2);
                                    analytics2.logEvent("binding_block_error", MapsKt.mapOf(fragmentPair2, errorPair2, new Pair("error_type", simpleName4), new Pair("stackTrace", stackTraceString2)));
                                }
                            } else {
                                Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + BigFilesFragment.class.getSimpleName());
                            }
                        }
                        // Runs whether or not the recycler was hidden: it deselects all items,
                        // disables the delete button and then rebuilds the screen state.
                        BigFileAdapter adapterHolder = bigFilesFragment.getAdapter();
                        if (adapterHolder != null) {
                            adapterHolder.selectAll(false);
                        }
                        bigFilesFragment.updateDeleteButton(false);
                        BigFilesViewModel viewModel3 = bigFilesFragment.viewModel;
                        if (viewModel3 != null) {
                            // A null items value is replaced by a new empty list, so setDataset
                            // always receives a list.
                            List list = (List) viewModel3.getItemsLive().getValue();
                            if (list == null) {
                                list = new ArrayList();
                            }
                            viewModel3.setDataset(list);
                            BigFilesViewModel viewModel4 = bigFilesFragment.viewModel;
                            if (viewModel4 != null) {
                                // Totals are recomputed only after the dataset is replaced, and
                                // the start view is shown after that.
                                viewModel4.updateTotals();
                                bigFilesFragment.showBigFilesStart();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            return Unit.INSTANCE;
        // Kind 2 feeds the digit 9 to the password screen held in target.
        case 2:

            int defaultValue = PasswordScreenView.DEFAULT_VALUE;
            ((PasswordScreenView) target).appendDigit(9);
            return Unit.INSTANCE;
        default:
            // Kind 1 has no case of its own and also lands here. The message includes the kind
            // value.
            throw new IllegalArgumentException("kind " + kind);
    }}
}
