/*
 * No-argument action that runs one of two screen behaviours by kind and returns Unit for every
 * kind; kinds other than 1 and 3 do nothing. Kind 1 shows the full duplicate contacts result when
 * any exist. Kind 3 runs the notification-permission onboarding through a preference flag that is
 * turned off before the permission check.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.ArrayList;

public final class ViewModelAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object data;

    public ViewModelAction(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object data = this.data;
        switch (kind) {
            case 1:
                DuplicateContactsFragment duplicateContactsFragment = (DuplicateContactsFragment) data;
                DuplicateContactsViewModel duplicateContactsViewModel = duplicateContactsFragment.viewModel;
                // An unset lateinit viewModel throws UninitializedPropertyAccessException, so the
                // throw null after it is never reached.
                if (duplicateContactsViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // An empty duplicates list shows nothing; otherwise the list is fetched again and
                // passed along with the full duplicates title string.
                if (!duplicateContactsViewModel.getFullDuplicates().isEmpty()) {
                    DuplicateContactsViewModel duplicateContactsViewModel2 = duplicateContactsFragment.viewModel;
                    if (duplicateContactsViewModel2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    ArrayList duplicates = duplicateContactsViewModel2.getFullDuplicates();
                    duplicateContactsFragment.showResultOrInterstitial(R.string.full_duplicates_of_contacts, duplicates);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                SplashFragment splashFragment = (SplashFragment) data;
                AppPrefKey.INSTANCE.getClass();
                Context context = splashFragment.requireContext();
                SharedPreferences preferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                preferences.getClass();
                AppPrefKey onboardKey = AppPrefKey.NOTIFICATION_REQUEST_ONBOARD_DIALOG_SHOW_AVAILABLE_KEY;
                // The flag defaults to true, so the first run passes. It is set to false before
                // the permission check, so this path runs at most once while the preference is
                // kept, even when notifications are already on.
                if (preferences.getBoolean(onboardKey.key, true)) {
                    SharedPreferences preferences2 = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    preferences2.getClass();
                    preferences2.edit().putBoolean(onboardKey.key, false).apply();
                    // Only when notifications are off: the event is logged and
                    // setIgnoreResume(true) is called. A missing MainActivity skips the permission
                    // request, but both of those steps have already happened.
                    if (!PermissionManager.PermissionChecks.INSTANCE.areNotificationsEnabled(splashFragment.requireContext())) {
                        Analytics.getInstance().logEvent("onboard_notifi_perm");
                        splashFragment.setIgnoreResume(true);
                        MainActivity mainActivity = splashFragment.getMainActivity();
                        if (mainActivity != null) {
                            PermissionManager.PermissionChecks.INSTANCE.requestNotificationPermission(mainActivity);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
