package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.util.Log;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the action chosen by taskKind against target. target must have the type that kind casts it
 * to, or invoke throws ClassCastException.
 */
public final class ActionTask implements Function0<Unit> {
    public final int taskKind;

    public final Object target;

    public ActionTask(Object obj, int i) {
        this.taskKind = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        int i = this.taskKind;
        Object obj = this.target;
        // Kinds 0 to 2 return Unit.INSTANCE. (Kinds 3 and above forwarded to obfuscated ad SDK
        // helpers that exist nowhere; they are gone.)
        switch (i) {
            case 0:
                ((BigFilesFragment) obj).onActionClicked();
                return Unit.INSTANCE;
            // Handles a back press on the memory analysis screen. With the action overlay open it
            // only leaves the screen. While a file is opening it does nothing. Otherwise it resets
            // the list UI and steps up one level of depth.
            case 1: {
                MemoryAnalysisFragment memoryAnalysisFragment = (MemoryAnalysisFragment) obj;
                boolean overlayShown = memoryAnalysisFragment.actionOverlayShown;
                ScreenExitReason backPressed = ScreenExitReason.ON_BACK_PRESSED;
                if (overlayShown) {
                    memoryAnalysisFragment.leaveScreen(backPressed);
                } else {
                    ArrayList stack = memoryAnalysisFragment.stack;
                    // While openingFile is true the press has no effect, and depth and the stack
                    // are left unchanged.
                    if (!memoryAnalysisFragment.openingFile) {
                        FragmentMemoryAnalysisBinding binding;
                        // Reading binding may throw. The error is reported and binding is treated
                        // as null, so the UI block is skipped but the rest of the back handling
                        // still runs.
                        try {
                            binding = memoryAnalysisFragment.binding;
                        } catch (Exception e) {
                            ClassErrorLog.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                            Analytics analytics = Analytics.getInstance();
                            String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                            Pair fragmentPair = new Pair<>("fragment", simpleName);
                            String message = e.getMessage();
                            // A null exception message is reported as "unknown", so the error
                            // parameter is never null.
                            String errorMessage = message == null ? "unknown" : message;
                            Pair[] params = new Pair[4];
                            params[0] = fragmentPair;
                            params[1] = new Pair<>("error", errorMessage);
                            String errorType = e.getClass().getSimpleName();
                            params[2] = new Pair<>("error_type", errorType);
                            String stackTraceString = Log.getStackTraceString(e);
                            params[3] = new Pair<>("stackTrace", stackTraceString);
                            // The four parameters are fragment, error, error_type and stackTrace,
                            // in that order. Every binding_getter_error and binding_block_error
                            // event below has the same shape.
                            analytics.logEvent("binding_getter_error", MapsKt.mapOf(params));
                            binding = null;
                        }
                        boolean viewPresent = memoryAnalysisFragment.getView() != null;
                        Lifecycle.State destroyed = Lifecycle.State.DESTROYED;
                        // Views are touched only when the binding and the view both exist and the
                        // view lifecycle is not DESTROYED.
                        if (binding != null && viewPresent) {
                            Lifecycle.State state = null;
                            try {
                                // getViewLifecycleOwner throws when the fragment has no view. The
                                // catch leaves state null, which is then treated as a skip.
                                state = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception e) {
                                // state stays null and the block is skipped
                            }
                            if (state != null && state != destroyed) {
                                try {
                                    // 0 is View.VISIBLE and 8 is View.GONE, so this shows the list
                                    // and hides the loader.
                                    binding.recyclerView.setVisibility(0);
                                    binding.loadingView.setVisibility(8);
                                } catch (Exception e) {
                                    ClassErrorLog.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                    Analytics analytics = Analytics.getInstance();
                                    String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                                    Pair fragmentPair = new Pair<>("fragment", simpleName);
                                    String message = e.getMessage();
                                    String errorMessage = message == null ? "unknown" : message;
                                    Pair[] params = new Pair[4];
                                    params[0] = fragmentPair;
                                    params[1] = new Pair<>("error", errorMessage);
                                    String errorType = e.getClass().getSimpleName();
                                    params[2] = new Pair<>("error_type", errorType);
                                    String stackTraceString = Log.getStackTraceString(e);
                                    params[3] = new Pair<>("stackTrace", stackTraceString);
                                    analytics.logEvent("binding_block_error", MapsKt.mapOf(params));
                                }
                            } else {
                                ClassDebugLog.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            }
                        } else {
                            boolean hasBinding = binding != null;
                            String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                            TagLog.log(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, viewPresent),
                                    simpleName, "BaseFragment");
                        }
                        // These resets run even when the view block above was skipped.
                        memoryAnalysisFragment.setProgressVisible(false);
                        StorageListAdapter storageListAdapter = memoryAnalysisFragment.adapter;
                        if (storageListAdapter != null) {
                            storageListAdapter.setSelectionMode(false);
                        }
                        // The open job is cancelled before depth is changed below, with no cause
                        // given.
                        CoroutineScope coroutineScope = memoryAnalysisFragment.openJob;
                        if (coroutineScope != null) {
                            CoroutineScopeKt.cancel(coroutineScope, null);
                        }
                        // actionOverlayShown is read again here, after the resets, rather than
                        // reusing overlayShown.
                        if (memoryAnalysisFragment.actionOverlayShown) {
                            memoryAnalysisFragment.leaveScreen(backPressed);
                        } else {
                            int i3 = memoryAnalysisFragment.depth;
                            // Depth 1 is the top level, so back leaves through the view model.
                            if (i3 == 1) {
                                CacheViewModel cacheViewModel = memoryAnalysisFragment.viewModel;
                                if (cacheViewModel == null) {
                                    // This mirrors a Kotlin lateinit. The call always throws, so
                                    // the throw after it is never reached.
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                BaseViewModel.handleBackPress(cacheViewModel);
                            } else if (i3 == 2) {
                                memoryAnalysisFragment.depth = 1;
                                FragmentMemoryAnalysisBinding titleBinding;
                                // Each view block reads binding and the lifecycle again, so any
                                // one of them can be skipped on its own.
                                try {
                                    titleBinding = memoryAnalysisFragment.binding;
                                } catch (Exception e) {
                                    ClassErrorLog.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                                    Analytics analytics = Analytics.getInstance();
                                    String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                                    Pair fragmentPair = new Pair<>("fragment", simpleName);
                                    String message = e.getMessage();
                                    String errorMessage = message == null ? "unknown" : message;
                                    Pair[] params = new Pair[4];
                                    params[0] = fragmentPair;
                                    params[1] = new Pair<>("error", errorMessage);
                                    String errorType = e.getClass().getSimpleName();
                                    params[2] = new Pair<>("error_type", errorType);
                                    String stackTraceString = Log.getStackTraceString(e);
                                    params[3] = new Pair<>("stackTrace", stackTraceString);
                                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(params));
                                    titleBinding = null;
                                }
                                boolean titleViewPresent = memoryAnalysisFragment.getView() != null;
                                if (titleBinding != null && titleViewPresent) {
                                    Lifecycle.State state = null;
                                    try {
                                        state = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                    } catch (Exception e) {
                                        // state stays null and the block is skipped
                                    }
                                    if (state != null && state != destroyed) {
                                        try {
                                            titleBinding.titleText.setText(memoryAnalysisFragment.getString(R.string.memory_analysis));
                                            titleBinding.nextButton.setText(memoryAnalysisFragment.getString(R.string.next));
                                        } catch (Exception e) {
                                            ClassErrorLog.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                            Analytics analytics = Analytics.getInstance();
                                            String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                                            Pair fragmentPair = new Pair<>("fragment", simpleName);
                                            String message = e.getMessage();
                                            String errorMessage = message == null ? "unknown" : message;
                                            Pair[] params = new Pair[4];
                                            params[0] = fragmentPair;
                                            params[1] = new Pair<>("error", errorMessage);
                                            String errorType = e.getClass().getSimpleName();
                                            params[2] = new Pair<>("error_type", errorType);
                                            String stackTraceString = Log.getStackTraceString(e);
                                            params[3] = new Pair<>("stackTrace", stackTraceString);
                                            analytics.logEvent("binding_block_error", MapsKt.mapOf(params));
                                        }
                                    } else {
                                        ClassDebugLog.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ",
                                                "BaseFragment");
                                    }
                                } else {
                                    boolean hasBinding = titleBinding != null;
                                    String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                                    TagLog.log(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding,
                                            titleViewPresent), simpleName, "BaseFragment");
                                }
                                StorageListAdapter storageListAdapter2 = memoryAnalysisFragment.adapter;
                                if (storageListAdapter2 != null) {
                                    CacheViewModel cacheViewModel2 = memoryAnalysisFragment.viewModel;
                                    if (cacheViewModel2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    Object items = cacheViewModel2.items.getValue();
                                    // The cast assumes items holds a List.
                                    storageListAdapter2.submitList((List) items);
                                }
                                FragmentMemoryAnalysisBinding listBinding;
                                try {
                                    listBinding = memoryAnalysisFragment.binding;
                                } catch (Exception e) {
                                    ClassErrorLog.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                                    Analytics analytics = Analytics.getInstance();
                                    String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                                    Pair fragmentPair = new Pair<>("fragment", simpleName);
                                    String message = e.getMessage();
                                    String errorMessage = message == null ? "unknown" : message;
                                    Pair[] params = new Pair[4];
                                    params[0] = fragmentPair;
                                    params[1] = new Pair<>("error", errorMessage);
                                    String errorType = e.getClass().getSimpleName();
                                    params[2] = new Pair<>("error_type", errorType);
                                    String stackTraceString = Log.getStackTraceString(e);
                                    params[3] = new Pair<>("stackTrace", stackTraceString);
                                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(params));
                                    listBinding = null;
                                }
                                boolean listViewPresent = memoryAnalysisFragment.getView() != null;
                                if (listBinding != null && listViewPresent) {
                                    Lifecycle.State state = null;
                                    try {
                                        state = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                    } catch (Exception e) {
                                        // state stays null and the block is skipped
                                    }
                                    if (state != null && state != destroyed) {
                                        try {
                                            listBinding.recyclerView.scrollToPosition(0);
                                        } catch (Exception e) {
                                            ClassErrorLog.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                            Analytics analytics = Analytics.getInstance();
                                            String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                                            Pair fragmentPair = new Pair<>("fragment", simpleName);
                                            String message = e.getMessage();
                                            String errorMessage = message == null ? "unknown" : message;
                                            Pair[] params = new Pair[4];
                                            params[0] = fragmentPair;
                                            params[1] = new Pair<>("error", errorMessage);
                                            String errorType = e.getClass().getSimpleName();
                                            params[2] = new Pair<>("error_type", errorType);
                                            String stackTraceString = Log.getStackTraceString(e);
                                            params[3] = new Pair<>("stackTrace", stackTraceString);
                                            analytics.logEvent("binding_block_error", MapsKt.mapOf(params));
                                        }
                                    } else {
                                        ClassDebugLog.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ",
                                                "BaseFragment");
                                    }
                                } else {
                                    boolean hasBinding = listBinding != null;
                                    String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                                    TagLog.log(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding,
                                            listViewPresent), simpleName, "BaseFragment");
                                }
                                memoryAnalysisFragment.loadNativeAds();
                            } else if (i3 != 3) {
                                int i4 = i3 - 1;
                                memoryAnalysisFragment.depth = i4;
                                // popStep runs both before and after the reopen, and the top of
                                // the stack is checked between the two pops. Keep this order.
                                memoryAnalysisFragment.popStep();
                                // If the stack is empty or its top is not a FileItem, the reopen
                                // is skipped, but both pops still happen.
                                if (!stack.isEmpty() && CollectionUtils.last(stack) instanceof FileItem) {
                                    Object lastItem = CollectionUtils.last(stack);
                                    memoryAnalysisFragment.openMemoryFile((FileItem) lastItem);
                                }
                                memoryAnalysisFragment.popStep();
                            } else {
                                // Depth 3 drops to 2 and shows the page again for the last
                                // MemoryItem on the stack. It uses the same pop, check, pop order
                                // as above, then reloads native ads.
                                memoryAnalysisFragment.depth = 2;
                                memoryAnalysisFragment.popStep();
                                if (!stack.isEmpty() && CollectionUtils.last(stack) instanceof MemoryItem) {
                                    Object lastItem = CollectionUtils.last(stack);
                                    memoryAnalysisFragment.showPage((MemoryItem) lastItem);
                                }
                                memoryAnalysisFragment.popStep();
                                memoryAnalysisFragment.loadNativeAds();
                            }
                            // recountSelected runs after every depth branch, including depth 1.
                            CacheViewModel cacheViewModel3 = memoryAnalysisFragment.viewModel;
                            if (cacheViewModel3 != null) {
                                cacheViewModel3.recountSelected();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Clears the PIN input on the password view.
            case 2:
                ((PasswordScreenView) obj).binding.passwordView.clear();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + i);
        }
    }
}
