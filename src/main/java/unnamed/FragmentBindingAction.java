/*
 * Runs a no-argument action picked by variant. Variant 0 sets up a GeneralSettingsFragment in
 * three independent blocks: widget toggle, theme rows and placeholder. Each block reads the
 * binding itself and needs a view and a view lifecycle that is not DESTROYED. It runs inside a try
 * that logs and reports to Analytics, so one failing block does not stop the next. Variant 2
 * checks Do Not Disturb policy access for a SetupFragment; if access is missing, it stores a
 * result handler and opens the system access screen. Any other variant throws.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.light.R;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * The variant picks the action, and target must have the type that variant casts to. Variant 0
 * binds the general settings views, variant 2 asks for Do Not Disturb access. (The other variants
 * forwarded to ad SDKs' obfuscated helpers, which exist nowhere.)
 */
public final class FragmentBindingAction implements Function0<Unit> {

    /**
     * Selects the switch branch in invoke; only 0 and 2 are handled.
     */
    public final int variant;
    /**
     * Must be a GeneralSettingsFragment for variant 0 or a SetupFragment for variant 2, or the
     * cast in invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the variant second, the reverse of the field order.
     */
    public FragmentBindingAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0: {
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) this.target;
                // Every block compares the view lifecycle state against this value; a null state
                // is handled the same way.
                Lifecycle.State destroyed = Lifecycle.State.DESTROYED;

                // widget toggle state and listener
                Context safeContext = generalSettingsFragment.requireContext();
                // requireContext has already run before the checks, so a fragment with no context
                // throws there instead of taking a skip path.
                GeneralSettingsBinding generalSettingsBinding;
                try {
                    generalSettingsBinding = generalSettingsFragment.binding;
                } catch (Exception e) {
                    Log.e("BaseFragment", "withBinding getter failed in " + GeneralSettingsFragment.class.getSimpleName(), e);
                    Analytics analytics = Analytics.getInstance();
                    String message = e.getMessage();
                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(new Pair[]{
                            new Pair<>("fragment", GeneralSettingsFragment.class.getSimpleName()),
                            new Pair<>("error", message == null ? "unknown" : message),
                            new Pair<>("error_type", e.getClass().getSimpleName()),
                            new Pair<>("stackTrace", Log.getStackTraceString(e))}));
                    // A failed read is sent to Analytics as binding_getter_error with the fragment
                    // name, message (unknown when null), exception type and stack trace, and the
                    // block then takes the skip path.
                    generalSettingsBinding = null;
                }
                boolean viewPresent = generalSettingsFragment.getView() != null;
                // Both a binding and a fragment view are needed; if either is missing, the code
                // only writes a debug log that says which one.
                if (generalSettingsBinding != null && viewPresent) {
                    Lifecycle.State state = null;
                    try {
                        // getViewLifecycleOwner throws when the fragment has no view lifecycle,
                        // which leaves state null here.
                        state = generalSettingsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // the view lifecycle owner is not available
                    }
                    // Any state except DESTROYED, such as CREATED or RESUMED, lets the block run.
                    if (state != null && state != destroyed) {
                        try {
                            SwitchCompat escudoToggleWidget = generalSettingsBinding.escudoToggleWidget;
                            // The check state and status text are set only while the fragment is
                            // added and has an activity, but the listener below is attached in
                            // either case.
                            if (generalSettingsFragment.getActivity() != null && generalSettingsFragment.isAdded()) {
                                TextView escudoToggleStatus = generalSettingsBinding.escudoToggleStatus;
                                // Example: when AppPrefKey reports the widget available, the
                                // switch is checked and the status shows the enabled string;
                                // otherwise it is unchecked and shows the disabled string.
                                if (AppPrefKey.isWidgetShowAvailable(generalSettingsFragment.requireContext())) {
                                    escudoToggleWidget.setChecked(true);
                                    escudoToggleStatus.setText(generalSettingsFragment.getString(R.string.enabled));
                                } else {
                                    escudoToggleWidget.setChecked(false);
                                    escudoToggleStatus.setText(generalSettingsFragment.getString(R.string.disabled));
                                }
                            }
                            // The new listener is attached after setChecked, so that call does not
                            // reach it; it gets the binding, the fragment and the context read at
                            // the start of this block.
                            escudoToggleWidget.setOnCheckedChangeListener(new ProtectionToggleListener(generalSettingsBinding, generalSettingsFragment, safeContext));
                        } catch (Exception e) {
                            // Errors from the block body are reported as binding_block_error, with
                            // the same fields as the getter error.
                            Log.e("BaseFragment", "withBinding ERROR in " + GeneralSettingsFragment.class.getSimpleName(), e);
                            Analytics analytics = Analytics.getInstance();
                            String message = e.getMessage();
                            analytics.logEvent("binding_block_error", MapsKt.mapOf(new Pair[]{
                                    new Pair<>("fragment", GeneralSettingsFragment.class.getSimpleName()),
                                    new Pair<>("error", message == null ? "unknown" : message),
                                    new Pair<>("error_type", e.getClass().getSimpleName()),
                                    new Pair<>("stackTrace", Log.getStackTraceString(e))}));
                        }
                    } else {
                        // Also reached when the view lifecycle owner could not be read, since
                        // state is then null.
                        Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + GeneralSettingsFragment.class.getSimpleName());
                    }
                } else {
                    Log.d("BaseFragment", "withBinding skipped (binding=" + (generalSettingsBinding != null) + ", viewPresent=" + viewPresent + ") in "
                            + GeneralSettingsFragment.class.getSimpleName());
                }

                // option click listeners
                Context safeContext2 = generalSettingsFragment.requireContext();
                // The theme rows repeat the same read and checks, so a skip or failure in the
                // toggle block does not stop this one.
                GeneralSettingsBinding generalSettingsBinding2;
                try {
                    generalSettingsBinding2 = generalSettingsFragment.binding;
                } catch (Exception e) {
                    Log.e("BaseFragment", "withBinding getter failed in " + GeneralSettingsFragment.class.getSimpleName(), e);
                    Analytics analytics = Analytics.getInstance();
                    String message = e.getMessage();
                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(new Pair[]{
                            new Pair<>("fragment", GeneralSettingsFragment.class.getSimpleName()),
                            new Pair<>("error", message == null ? "unknown" : message),
                            new Pair<>("error_type", e.getClass().getSimpleName()),
                            new Pair<>("stackTrace", Log.getStackTraceString(e))}));
                    generalSettingsBinding2 = null;
                }
                boolean viewPresent2 = generalSettingsFragment.getView() != null;
                if (generalSettingsBinding2 != null && viewPresent2) {
                    Lifecycle.State state = null;
                    try {
                        state = generalSettingsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // the view lifecycle owner is not available
                    }
                    if (state != null && state != destroyed) {
                        try {
                            // The radios are refreshed before any row listener is attached.
                            GeneralSettingsFragment.updateThemeRadios(safeContext2, generalSettingsBinding2);
                            // Each row gets a DebouncedClickListener around an action built with
                            // variant 0, the context and this binding; light and dark use
                            // different action classes.
                            generalSettingsBinding2.rowLight.setOnClickListener(new DebouncedClickListener(new PrimaryOptionAction(0, safeContext2, generalSettingsBinding2)));
                            generalSettingsBinding2.rowDark.setOnClickListener(new DebouncedClickListener(new SecondaryOptionAction(0, safeContext2, generalSettingsBinding2)));
                        } catch (Exception e) {
                            Log.e("BaseFragment", "withBinding ERROR in " + GeneralSettingsFragment.class.getSimpleName(), e);
                            Analytics analytics = Analytics.getInstance();
                            String message = e.getMessage();
                            analytics.logEvent("binding_block_error", MapsKt.mapOf(new Pair[]{
                                    new Pair<>("fragment", GeneralSettingsFragment.class.getSimpleName()),
                                    new Pair<>("error", message == null ? "unknown" : message),
                                    new Pair<>("error_type", e.getClass().getSimpleName()),
                                    new Pair<>("stackTrace", Log.getStackTraceString(e))}));
                        }
                    } else {
                        Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + GeneralSettingsFragment.class.getSimpleName());
                    }
                } else {
                    Log.d("BaseFragment", "withBinding skipped (binding=" + (generalSettingsBinding2 != null) + ", viewPresent=" + viewPresent2 + ") in "
                            + GeneralSettingsFragment.class.getSimpleName());
                }

                // placeholder visibility
                generalSettingsFragment.requireContext();
                // The third pass has its own read and checks; the requireContext result just above
                // is discarded, so it only throws when no context is attached.
                GeneralSettingsBinding generalSettingsBinding3;
                try {
                    generalSettingsBinding3 = generalSettingsFragment.binding;
                } catch (Exception e) {
                    Log.e("BaseFragment", "withBinding getter failed in " + GeneralSettingsFragment.class.getSimpleName(), e);
                    Analytics analytics = Analytics.getInstance();
                    String message = e.getMessage();
                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(new Pair[]{
                            new Pair<>("fragment", GeneralSettingsFragment.class.getSimpleName()),
                            new Pair<>("error", message == null ? "unknown" : message),
                            new Pair<>("error_type", e.getClass().getSimpleName()),
                            new Pair<>("stackTrace", Log.getStackTraceString(e))}));
                    generalSettingsBinding3 = null;
                }
                boolean viewPresent3 = generalSettingsFragment.getView() != null;
                if (generalSettingsBinding3 != null && viewPresent3) {
                    Lifecycle.State state = null;
                    try {
                        state = generalSettingsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // the view lifecycle owner is not available
                    }
                    if (state != null && state != destroyed) {
                        try {
                            // Runs last, after both earlier blocks have run or been skipped.
                            generalSettingsBinding3.placeholderView.setVisibility(8);
                        } catch (Exception e) {
                            Log.e("BaseFragment", "withBinding ERROR in " + GeneralSettingsFragment.class.getSimpleName(), e);
                            Analytics analytics = Analytics.getInstance();
                            String message = e.getMessage();
                            analytics.logEvent("binding_block_error", MapsKt.mapOf(new Pair[]{
                                    new Pair<>("fragment", GeneralSettingsFragment.class.getSimpleName()),
                                    new Pair<>("error", message == null ? "unknown" : message),
                                    new Pair<>("error_type", e.getClass().getSimpleName()),
                                    new Pair<>("stackTrace", Log.getStackTraceString(e))}));
                        }
                    } else {
                        Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + GeneralSettingsFragment.class.getSimpleName());
                    }
                } else {
                    Log.d("BaseFragment", "withBinding skipped (binding=" + (generalSettingsBinding3 != null) + ", viewPresent=" + viewPresent3 + ") in "
                            + GeneralSettingsFragment.class.getSimpleName());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                SetupFragment setupFragment = (SetupFragment) this.target;
                boolean isNotificationPolicyAccessGranted = ((NotificationManager) setupFragment.getSafeContext().getSystemService("notification")).isNotificationPolicyAccessGranted();
                // Nothing happens when access is already granted or the fragment has no main
                // activity.
                if (isNotificationPolicyAccessGranted || setupFragment.getMainActivity() == null) {
                    return Unit.INSTANCE;
                }
                Activity mainActivity = setupFragment.getMainActivity();
                // The fallback flag is set before the second check, so it stays true even if that
                // check finds access granted and no screen opens.
                PermissionManager.INSTANCE.setFallbackRequested(true);
                if (!((NotificationManager) mainActivity.getSystemService("notification")).isNotificationPolicyAccessGranted()) {
                    // The result handler (true while access is still missing) is stored before the
                    // settings screen is launched.
                    PermissionManager.INSTANCE.setResultHandler(activity -> !((NotificationManager) activity.getSystemService("notification")).isNotificationPolicyAccessGranted());
                    // Launches the system notification policy access settings from the main
                    // activity; the two addFlags calls combine their flags.
                    Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                    intent.addFlags(1082130432);
                    intent.addFlags(268435456);
                    mainActivity.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
            default:
                // Variant 1 and any value other than 0 and 2 end here.
                throw new IllegalArgumentException("variant " + this.variant);
        }
    }
}
