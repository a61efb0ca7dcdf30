/*
 * Writes a selected-contact count into the fragment's label, guarding each step against a missing
 * or torn-down view. It reads the binding, then needs a view and a view lifecycle that is not
 * destroyed before it sets the text. Any failed check ends in a log line and no UI change.
 * Exceptions from reading the binding or from setting the text go to the error log and to an
 * analytics event with the fragment name, message, exception type and stack trace.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.light.R;

// Shows the number of selected contacts, logging any binding or lifecycle problem.
public final class ContactCountUpdater implements Function1 {
    public final DuplicateContactsFragment fragment;

    public ContactCountUpdater(DuplicateContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object count) {
        final DuplicateContactsFragment fragment = this.fragment;
        // The count must be an Integer or this cast throws; a null Integer would be printed as
        // "null" in the label.
        final Integer selectedCount = (Integer) count;
        ContactsBinding binding;
        try {
            binding = fragment.binding;
        } catch (final Exception ex) {
            ErrorLogger.log(DuplicateContactsFragment.class, "withBinding getter failed in ", "BaseFragment", ex);
            Analytics.getInstance().logEvent("binding_getter_error", MapUtilsKt.mapOf(new Pair4[]{new Pair4("fragment", DuplicateContactsFragment.class.getSimpleName()), new Pair4("error", (ex.getMessage() != null) ? ex.getMessage() : "unknown"), new Pair4("error_type", ex.getClass().getSimpleName()), new Pair4("stackTrace", Log.getStackTraceString(ex))}));
            // A failing getter is handled like an absent binding, so control falls through to the
            // skip log at the end of the labeled block.
            binding = null;
        }
        final boolean b = fragment.getView() != null;
        Label_0293:
        {
            if (binding != null && b) {
                Lifecycle.LifecycleState currentState;
                try {
                    currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (final Exception ex2) {
                    // A lookup failure becomes null, which the next check sends to the destroyed
                    // branch.
                    currentState = null;
                }
                String message;
                if (currentState != null && currentState != Lifecycle.LifecycleState.DESTROYED) {
                    try {
                        // For a count of 3 the label reads the selected_contacts string, then ": 3
                        // ", then the items string.
                        binding.selectedCountText.setText(fragment.getStringRes(R.string.selected_contacts) + ": " + selectedCount + " " + fragment.getStringRes(R.string.items));
                        // Breaking out of the labeled block skips the generic skip log below.
                        break Label_0293;
                    } catch (final Exception ex3) {
                        ErrorLogger.log(DuplicateContactsFragment.class, "withBinding ERROR in ", "BaseFragment", ex3);
                        final Analytics a = Analytics.getInstance();
                        final Pair4[] array = new Pair4[4];
                        array[0] = new Pair4("fragment", DuplicateContactsFragment.class.getSimpleName());
                        message = ex3.getMessage();
                        if (message == null) {
                            message = "unknown";
                        }
                        array[1] = new Pair4("error", message);
                        array[2] = new Pair4("error_type", ex3.getClass().getSimpleName());
                        array[3] = new Pair4("stackTrace", Log.getStackTraceString(ex3));
                        a.logEvent("binding_block_error", MapUtilsKt.mapOf(array));
                        break Label_0293;
                    }
                }
                else {
                    final Class<DuplicateContactsFragment> clazz = DuplicateContactsFragment.class;
                    message = "BaseFragment";
                    DebugLogger.log(clazz, "withBinding skipped (lifecycle destroyed) in ", message);
                    return Unit.INSTANCE;
                }
            }
            // Reached only when the binding is null or the fragment has no view.
            LogFormatter.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + b + ") in ", DuplicateContactsFragment.class.getSimpleName(), "BaseFragment");
        }
        return Unit.INSTANCE;
    }
}
