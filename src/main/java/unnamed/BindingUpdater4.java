/*
 * Receives a value pushed to a fragment and writes it into that fragment's view binding, but only
 * while both the binding and the view exist and the view lifecycle is not destroyed. Kind 0 treats
 * owner as BigFilesFragment and shows a freeable byte size in its hint text. Any other kind treats
 * owner as MemoryAnalysisFragment, shows an item count and then toggles its progress indicator. If
 * reading the binding or updating the text fails, the failure is logged and sent to Analytics with
 * the fragment name, message, exception type and stack trace, and is not rethrown.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

/**
 * kind decides which fragment type owner is cast to, so a mismatched pair fails with
 * ClassCastException when invoke runs.
 */
public final class BindingUpdater4 implements Function1 {
    public final int kind;
    public final BaseFragment owner;

    public BindingUpdater4(BaseFragment baseFragment3, int i) {
        this.kind = i;
        this.owner = baseFragment3;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        BaseFragment baseFragment3 = this.owner;
        switch (i) {
            case 0:
                BigFilesFragment this_withBinding = (BigFilesFragment) baseFragment3;
                Long freeableSize = (Long) obj;
                // When the clean result is already shown, the size update is dropped entirely and
                // the outer branch returns Unit.
                if (!this_withBinding.isCleanResultShown()) {
                    ListItemBinding binding = null;
                    try {
                        // Reading the binding may throw; binding then stays null, which routes to
                        // the skipped branch below.
                        binding = this_withBinding.binding;
                    } catch (Exception e) {
                        BindingErrorLogger.log(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        // A null exception message is reported as "unknown", so the map never
                        // holds a null value.
                        Analytics.getInstance().logEvent("binding_getter_error", Maps.mapOf(new Pair4[]{new Pair4<>("fragment", BigFilesFragment.class.getSimpleName()), new Pair4<>("error", e.getMessage() == null ? "unknown" : e.getMessage()), new Pair4<>("error_type", e.getClass().getSimpleName()), new Pair4<>("stackTrace", Log.getStackTraceString(e))}));
                    }
                    boolean viewPresent = this_withBinding.getView() != null;
                    if (binding != null && viewPresent) {
                        Lifecycle.State currentState = null;
                        // Failures in the lifecycle lookup are swallowed and leave currentState
                        // null, which is handled the same way as DESTROYED.
                        try {
                            currentState = this_withBinding.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception ignored) {
                        }
                        if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                            try {
                                TextView textView = binding.hint;
                                String string = this_withBinding.getString(R.string.can_be_freed);
                                // The label and the formatted size are joined by ": ".
                                // freeableSize is unboxed here, so a null value throws and is
                                // caught by the handler below.
                                textView.setText(string + ": " + ByteSizeFormatter.Companion.format(freeableSize.longValue()));
                            } catch (Exception e) {
                                BindingErrorLogger.log(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                Analytics.getInstance().logEvent("binding_block_error", Maps.mapOf(new Pair4[]{new Pair4<>("fragment", BigFilesFragment.class.getSimpleName()), new Pair4<>("error", e.getMessage() == null ? "unknown" : e.getMessage()), new Pair4<>("error_type", e.getClass().getSimpleName()), new Pair4<>("stackTrace", Log.getStackTraceString(e))}));
                            }
                        } else {
                            BindingSkipLogger.log(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        }
                    } else {
                        // Logs which of the two preconditions failed, e.g. binding=true,
                        // viewPresent=false once the view has been torn down.
                        boolean bindingPresent = binding != null;
                        String topClassName = BigFilesFragment.class.getSimpleName();
                        TaggedLog.log(MessageJoiner.join("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), topClassName, "BaseFragment");
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                MemoryAnalysisFragment this_withBinding2 = (MemoryAnalysisFragment) baseFragment3;
                // active is the item count shown in countView, and it also drives the progress
                // indicator below.
                Integer active = (Integer) obj;
                MemoryAnalysisBinding binding2 = null;
                try {
                    binding2 = this_withBinding2.binding;
                } catch (Exception e) {
                    BindingErrorLogger.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics.getInstance().logEvent("binding_getter_error", Maps.mapOf(new Pair4[]{new Pair4<>("fragment", MemoryAnalysisFragment.class.getSimpleName()), new Pair4<>("error", e.getMessage() == null ? "unknown" : e.getMessage()), new Pair4<>("error_type", e.getClass().getSimpleName()), new Pair4<>("stackTrace", Log.getStackTraceString(e))}));
                }
                boolean viewPresent2 = this_withBinding2.getView() != null;
                if (binding2 != null && viewPresent2) {
                    Lifecycle.State currentState2 = null;
                    try {
                        currentState2 = this_withBinding2.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                    }
                    if (currentState2 != null && currentState2 != Lifecycle.State.DESTROYED) {
                        try {
                            // Shows the count, a space, then the items label, e.g. 3 becomes "3 "
                            // followed by that string.
                            binding2.countView.setText(active + " " + this_withBinding2.getString(R.string.items));
                        } catch (Exception e) {
                            BindingErrorLogger.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics.getInstance().logEvent("binding_block_error", Maps.mapOf(new Pair4[]{new Pair4<>("fragment", MemoryAnalysisFragment.class.getSimpleName()), new Pair4<>("error", e.getMessage() == null ? "unknown" : e.getMessage()), new Pair4<>("error_type", e.getClass().getSimpleName()), new Pair4<>("stackTrace", Log.getStackTraceString(e))}));
                        }
                    } else {
                        BindingSkipLogger.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    boolean bindingPresent2 = binding2 != null;
                    String topClassName2 = MemoryAnalysisFragment.class.getSimpleName();
                    TaggedLog.log(MessageJoiner.join("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent2, viewPresent2), topClassName2, "BaseFragment");
                }
                // Runs whether or not the text update happened. Progress shows for any count above
                // zero and hides at zero or below; a null active throws here, outside any catch.
                this_withBinding2.setProgressVisible(active.intValue() > 0);
                return Unit.INSTANCE;
        }
    }
}
