/*
 * Updates the DuplicatePhotosFragment selection label and action button for a new selected count.
 * It reads the binding, then checks that a view exists and that the view lifecycle is not
 * destroyed, and only then writes the text; each failed check is logged instead of thrown.
 * Exceptions from reading the binding or from writing the views are caught, sent to ErrorLogger
 * and reported to Analytics with the fragment name, message, type and stack trace.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

public final class SelectionCountUpdater implements dq2 {
    public final DuplicatePhotosFragment fragment;

    public SelectionCountUpdater(DuplicatePhotosFragment duplicatePhotosFragment) {
        this.fragment = duplicatePhotosFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DuplicatePhotosFragment duplicatePhotosFragment = this.fragment;
        Integer num = (Integer) obj;
        FragmentDuplicatePhotosBinding binding;
        try {
            // A failing binding read is treated as a missing binding, so the method goes on and
            // reaches the skip branch.
            binding = duplicatePhotosFragment.binding;
        } catch (Exception e) {
            ErrorLogger.logError(DuplicatePhotosFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.getInstance();
            zt4[] pairArr = new zt4[4];
            pairArr[0] = new zt4<>("fragment", DuplicatePhotosFragment.class.getSimpleName());
            String message = e.getMessage();
            // A null exception message is sent as "unknown", so the error parameter is always a
            // string.
            if (message == null) {
                message = "unknown";
            }
            pairArr[1] = new zt4<>("error", message);
            pairArr[2] = new zt4<>("error_type", e.getClass().getSimpleName());
            pairArr[3] = new zt4<>("stackTrace", Log.getStackTraceString(e));
            analytics.logEventWithParams("binding_getter_error", rz3.l(pairArr));
            binding = null;
        }
        View view = duplicatePhotosFragment.getView();
        boolean z = view != null;
        if (binding != null && z) {
            to3.b currentState = null;
            // Any exception from the lifecycle lookup leaves the state null, which is handled the
            // same as DESTROYED.
            try {
                currentState = duplicatePhotosFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception unused) {
            }
            if (currentState == null || currentState == to3.b.DESTROYED) {
                FragmentLogger.logMessage(DuplicatePhotosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            } else {
                try {
                    TextView textView = binding.selectedCountText;
                    String string = duplicatePhotosFragment.getString(R.string.selected);
                    String string2 = duplicatePhotosFragment.getString(R.string.of);
                    DuplicatePhotosViewModel viewModel = duplicatePhotosFragment.viewModel;
                    if (viewModel == null) {
                        dd3.g("viewModel");
                        throw null;
                    }
                    // total is whatever totalCount.d() returns and is concatenated as is, so with
                    // 3 selected and 10 total the label reads the selected string, ": 3 ", the of
                    // string, " 10 " and the items string.
                    Object total = viewModel.totalCount.d();
                    String string3 = duplicatePhotosFragment.getString(R.string.items);
                    textView.setText(string + ": " + num + " " + string2 + " " + total + " " + string3);
                    // A count above zero labels the button with delete; zero or a negative count
                    // shows autoselect_and_clean. A null count reaches intValue after the text
                    // already shows "null", and the resulting exception lands in the catch below.
                    binding.actionButton.setText(duplicatePhotosFragment.getString(num.intValue() > 0 ? R.string.delete : R.string.autoselect_and_clean));
                } catch (Exception e2) {
                    ErrorLogger.logError(DuplicatePhotosFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                    Analytics analytics2 = Analytics.getInstance();
                    zt4[] pairArr2 = new zt4[4];
                    pairArr2[0] = new zt4<>("fragment", DuplicatePhotosFragment.class.getSimpleName());
                    String message2 = e2.getMessage();
                    if (message2 == null) {
                        message2 = "unknown";
                    }
                    pairArr2[1] = new zt4<>("error", message2);
                    pairArr2[2] = new zt4<>("error_type", e2.getClass().getSimpleName());
                    pairArr2[3] = new zt4<>("stackTrace", Log.getStackTraceString(e2));
                    analytics2.logEventWithParams("binding_block_error", rz3.l(pairArr2));
                }
            }
        } else {
            // Logs which of the two guards failed, using the binding and view flags.
            boolean z2 = binding != null;
            String name = DuplicatePhotosFragment.class.getSimpleName();
            LogFormatter.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", z2, z), name, "BaseFragment");
        }
        return e67.a;
    }
}
