/*
 * Runs one of three fragment actions, chosen by kind, when invoked with no argument, and returns
 * e67.a on every path that completes.
 */
package unnamed;

import android.content.SharedPreferences;

import com.zenbevex.superapp.light.presentation.fragments.junk.JunkViewModel;

public final class ActionDispatcher4 implements bq2 {
    public final int kind;
    public final Object target;

    public ActionDispatcher4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // kind picks the action, and target must be of the type that kind casts to.
        switch (i) {
            case 0:
                DuplicateContactsViewModel viewModel = ((DuplicateContactsFragment) obj).viewModel;
                if (viewModel != null) {
                    viewModel.onActionClicked();
                    return e67.a;
                }
                // When the fragment's viewModel is null, the code calls dd3.g with the field name
                // and then throw null, so the call never returns normally.
                dd3.g("viewModel");
                throw null;
            case 1:
                // Opens the INTERNAL_PREFERENCES file in private mode (0) and sets
                // IS_MAIN_SCREEN_PRESENTED to true; apply writes the change in the background
                // instead of blocking the caller.
                SharedPreferences sharedPreferences = ((HomeFragment) obj).w().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                AppPrefKey appPrefKey = AppPrefKey.INSTANCE;
                sharedPreferences.edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).apply();
                return e67.a;
            case 2:
                JunkFragment junkFragment = (JunkFragment) obj;
                // The back-button event is logged before the null check, so it is sent even when
                // the viewModel is missing and the call then fails.
                Analytics.getInstance().logEvent("fake_junk_result_btn_back");
                JunkViewModel junkViewModel = junkFragment.viewModel;
                if (junkViewModel != null) {
                    BaseViewModel.handleBackPress(junkViewModel);
                    return e67.a;
                }
                dd3.g("viewModel");
                throw null;
        }
        // Any kind other than 0, 1 or 2 does nothing.
        return e67.a;
    }
}
