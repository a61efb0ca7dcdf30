/*
 * Receives a pair of sizes and writes them into the duplicate-photos screen's freeable-space
 * label, guarding each step: the binding read, the view, the view lifecycle state and the text
 * update. If reading the binding or setting the text throws, the error is logged and sent as an
 * analytics event with its message, type and stack trace, and is not rethrown. A missing binding
 * or view, or a destroyed or unreadable lifecycle, skips the update with a log line. Every path
 * returns the same e67.a value.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zenbevex.superapp.light.R;

// Shows how much space can be freed once both sizes arrive.
public final class BindingUpdater3 implements dq2 {
    public final DuplicatePhotosFragment fragment;

    public BindingUpdater3(DuplicatePhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        DuplicatePhotosFragment fragment = this.fragment;
        // The first component is shown as the freeable amount and the second as the total. Both
        // must be Number instances, because these casts sit outside any try block and throw
        // straight to the caller.
        zt4 pair = (zt4) value;
        long longValue = ((Number) pair.b).longValue();
        long longValue2 = ((Number) pair.c).longValue();

        // Protect the getter
        DuplicatePhotosBinding viewBinding = null;
        try {
            // If this read throws, viewBinding stays null, so the code below takes the skip branch
            // instead of touching the views.
            viewBinding = fragment.binding;
        } catch (Exception e) {
            String TAG = "BaseFragment";
            ErrorLogger.logError(DuplicatePhotosFragment.class, "withBinding getter failed in ", TAG, e);
            Analytics.getInstance().logEvent("binding_getter_error", rz3.l(new zt4[] {
                new zt4<>("fragment", DuplicatePhotosFragment.class.getSimpleName()),
                new zt4<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                new zt4<>("error_type", e.getClass().getSimpleName()),
                new zt4<>("stackTrace", Log.getStackTraceString(e))}));
        }

        // Capture factors
        boolean isBindingNonNull = (viewBinding != null);

        // View check
        View view = fragment.getView();
        boolean isViewNonNull = (view != null);

        // 1. Normal check
        if (isBindingNonNull && isViewNonNull) {

            //Safely get the Lifecycle for the view, handling detached/destroyed views
            to3.b state = null;
            try {
                // Any exception here leaves state null, which is then treated the same as
                // DESTROYED.
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {}
            if (state == null || state == to3.b.DESTROYED) {
                DebugLogger.logDebug(DuplicatePhotosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                return e67.a;
            }

            // Protect the logic block
            try {
                // For sizes 1,048,576 and 4,194,304 the text reads "<can_be_freed>: <first
                // formatted> <of> <second formatted>", with the labels taken from string
                // resources.
                viewBinding.freeableText.setText(fragment.getString(R.string.can_be_freed) + ": " + FileSizeFormatter.Companion.format(longValue) + " " + fragment.getString(R.string.of) + " " + FileSizeFormatter.Companion.format(longValue2));
            } catch (Exception e) {
                String TAG = "BaseFragment";
                ErrorLogger.logError(DuplicatePhotosFragment.class, "withBinding ERROR in ", TAG, e);
                Analytics.getInstance().logEvent("binding_block_error", rz3.l(new zt4[] {
                    new zt4<>("fragment", DuplicatePhotosFragment.class.getSimpleName()),
                    new zt4<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                    new zt4<>("error_type", e.getClass().getSimpleName()),
                    new zt4<>("stackTrace", Log.getStackTraceString(e))}));
            }
        }
        else {
            // Reports both flags, so the log shows whether the binding, the view, or both were
            // missing.
            LogFormatter.log(
                MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ",
                    isBindingNonNull, isViewNonNull),
                DuplicatePhotosFragment.class.getSimpleName(),
                "BaseFragment"
            );
        }
        return e67.a;
    }
}
