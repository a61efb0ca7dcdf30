package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.ArrayList;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ViewModelAction implements Function0 {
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
            case 0:
                return ArrayUtils.wrap((Object[]) data);
            case 1:
                DuplicateContactsFragment duplicateContactsFragment = (DuplicateContactsFragment) data;
                DuplicateContactsViewModel duplicateContactsViewModel = duplicateContactsFragment.viewModel;
                if (duplicateContactsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                if (!duplicateContactsViewModel.fullDuplicates.isEmpty()) {
                    DuplicateContactsViewModel duplicateContactsViewModel2 = duplicateContactsFragment.viewModel;
                    if (duplicateContactsViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    ArrayList duplicates = duplicateContactsViewModel2.fullDuplicates;
                    duplicateContactsFragment.showInterstitialIfReady(R.string.full_duplicates_of_contacts, duplicates);
                }
                return Unit.INSTANCE;
            case 2:
                PluginSerialDescriptor pluginSerialDescriptor = (PluginSerialDescriptor) data;
                return SerialDescriptorHashing.hashCodeImpl(pluginSerialDescriptor, (SerialDescriptor[]) pluginSerialDescriptor.typeParameterDescriptors.getValue());
            case 3:
                SplashFragment splashFragment = (SplashFragment) data;
                AppPrefKey.INSTANCE.getClass();
                Context context = splashFragment.w();
                SharedPreferences preferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                preferences.getClass();
                AppPrefKey onboardKey = AppPrefKey.NOTIFICATION_REQUEST_ONBOARD_DIALOG_SHOW_AVAILABLE_KEY;
                if (preferences.getBoolean(onboardKey.key, true)) {
                    SharedPreferences preferences2 = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    preferences2.getClass();
                    preferences2.edit().putBoolean(onboardKey.key, false).apply();
                    if (!PermissionManager.PermissionChecks.areNotificationsEnabled(splashFragment.w())) {
                        Analytics.getInstance().logEvent("onboard_notifi_perm");
                        splashFragment.ignoreResume = true;
                        MainActivity mainActivity = splashFragment.getMainActivity();
                        if (mainActivity != null) {
                            PermissionManager.PermissionChecks.requestNotificationPermission(mainActivity);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                return yads.bx2.n2((yads.bx2) data);
        }
    }
}
