package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.util.Log;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Zero-argument callback that dispatches on kind. Each kind casts the target to a different type,
 * so a mismatch throws ClassCastException.
 */
public final class TaskRunner implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {this.target = target;
        this.kind = kind;
    }
    @Override
    public final Unit invoke() {
        switch (kind) {
        case 0:
            // Kind 0 handles back navigation from the big-files screen.
            BigFilesFragment bigFilesFragment = (BigFilesFragment) target;
            // A pending back ad takes priority over the view model's display mode.
            if (bigFilesFragment.backAdPending) {
                bigFilesFragment.exitWithReason(ExitReason.ON_BACK_PRESSED);
            } else {
                BigFilesViewModel viewModel = bigFilesFragment.viewModel;
                if (viewModel != null) {
                    int mode = viewModel.displayMode;
                    // Mode 1 goes back. Mode 2 resets the selection and returns to the start view.
                    // Any other mode does nothing here.
                    if (mode == 1) {
                        BigFilesViewModel viewModel2 = bigFilesFragment.viewModel;
                        if (viewModel2 != null) {
                            BaseViewModel.handleBackPress(viewModel2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else if (mode == 2) {
                        // The binding getter can throw. A failure is logged and reported, then
                        // handled as a missing binding.
                        ListItemBinding listItemBinding = null;
                        try {
                            listItemBinding = bigFilesFragment.binding;
                        } catch (Exception e) {
                            ErrorLogger.logError(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                            Analytics analytics = Analytics.getInstance();
                            Class<BigFilesFragment> fragmentClass = BigFilesFragment.class;
                            String simpleName = fragmentClass.getSimpleName();
                            Pair4 fragmentPair = new Pair4("fragment", simpleName);
                            String message = e.getMessage();
                            if (message == null) {
                                message = "unknown";
                            }
                            Pair4 errorPair = new Pair4("error", message);
                            String simpleName2 = e.getClass().getSimpleName();

                            String stackTraceString = Log.getStackTraceString(e);
                            analytics.logEvent("binding_getter_error", MapUtilsKt.mapOf(fragmentPair, errorPair, new Pair4("error_type", simpleName2), new Pair4("stackTrace", stackTraceString)));
                        }
                        boolean viewPresent = bigFilesFragment.getView() != null;
                        // Hiding the list needs both a binding and a view; otherwise only a skip
                        // is logged.
                        if (listItemBinding == null || !viewPresent) {
                            boolean hasBinding = listItemBinding != null;
                            String fragmentName = BigFilesFragment.class.getSimpleName();
                            LogFormatter.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, viewPresent), fragmentName, "BaseFragment");
                        } else {
                            Lifecycle.State lifecycleState = null;
                            try {
                                lifecycleState = bigFilesFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception ignored) {
                            }
                            // A lifecycle lookup that throws leaves the state null, which counts
                            // as inactive.
                            boolean lifecycleActive = lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED;
                            if (lifecycleActive) {
                                try {
                                    listItemBinding.list.setVisibility(8);
                                } catch (Exception e2) {
                                    ErrorLogger.logError(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                                    Analytics analytics2 = Analytics.getInstance();
                                    Class<BigFilesFragment> fragmentClass2 = BigFilesFragment.class;
                                    String simpleName3 = fragmentClass2.getSimpleName();
                                    Pair4 fragmentPair2 = new Pair4("fragment", simpleName3);
                                    String message2 = e2.getMessage();
                                    if (message2 == null) {
                                        message2 = "unknown";
                                    }
                                    Pair4 errorPair2 = new Pair4("error", message2);
                                    String simpleName4 = e2.getClass().getSimpleName();

                                    String stackTraceString2 = Log.getStackTraceString(e2);
                                    analytics2.logEvent("binding_block_error", MapUtilsKt.mapOf(fragmentPair2, errorPair2, new Pair4("error_type", simpleName4), new Pair4("stackTrace", stackTraceString2)));
                                }
                            } else {
                                DebugLogger.logDebug(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            }
                        }
                        // The selection reset, delete button and totals update run even when the
                        // list could not be hidden.
                        AdapterHolder adapterHolder = bigFilesFragment.adapter;
                        if (adapterHolder != null) {
                            adapterHolder.selectAll(false);
                        }
                        bigFilesFragment.updateDeleteButton(false);
                        BigFilesViewModel viewModel3 = bigFilesFragment.viewModel;
                        if (viewModel3 != null) {
                            // An unset items value falls back to an empty list, so dataset is
                            // never set to null here.
                            List list = (List) viewModel3.itemsLive.getValue();
                            if (list == null) {
                                list = new ArrayList();
                            }
                            viewModel3.dataset = list;
                            BigFilesViewModel viewModel4 = bigFilesFragment.viewModel;
                            if (viewModel4 != null) {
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
        case 2:

            int defaultValue = PasswordScreenView.DEFAULT_VALUE;
            ((PasswordScreenView) target).appendDigit(9);
            return Unit.INSTANCE;
        default:
            throw new IllegalArgumentException("kind " + kind);
    }}
}
