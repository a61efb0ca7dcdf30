/*
 * Runs one of three deferred tasks chosen by the mode set at construction, casting the payload to
 * what that mode needs. Mode 0 resets a stored daily duplicates counter when more than a day has
 * passed since the last reset, then copies the counter into the fragment's selectedCount. Mode 1
 * runs the privacy screen's continue step only when its checkbox is checked. Any other mode
 * returns what ServiceProvider.a2 gives for the registry.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Window;

import com.zenbevex.superapp.light.R;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.Collections;
import java.util.Map;

public final class DailyLimitOnboardTask implements Function0 {
    public final int mode;
    public final Object payload;

    public DailyLimitOnboardTask(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object payload = this.payload;
        switch (mode) {
            case 0: {
                DuplicatePhotosFragment fragment = (DuplicatePhotosFragment) payload;
                SharedPreferences prefs = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                prefs.getClass();
                // A missing reset time reads as 0, so the first run always counts as over a day
                // ago and resets the counter.
                long lastReset = prefs.getLong("TIME_TO_RELOAD_DAILY_DUPLICATES_LIMIT_KEY", 0);
                // Reset the daily counter once more than a day has passed
                if (System.currentTimeMillis() - lastReset > 86400000) {
                    SharedPreferences resetPrefs = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    resetPrefs.getClass();
                    long now = System.currentTimeMillis();
                    // The reset time is written before the count is zeroed; apply() updates the
                    // in-memory values at once while saving in the background, so the read below
                    // already sees 0 after a reset.
                    resetPrefs.edit().putLong("TIME_TO_RELOAD_DAILY_DUPLICATES_LIMIT_KEY", now).apply();
                    SharedPreferences limitPrefs = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    limitPrefs.getClass();
                    limitPrefs.edit().putInt("DAILY_DUPLICATES_LIMIT_KEY", 0).apply();
                }
                SharedPreferences countPrefs = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                countPrefs.getClass();
                fragment.selectedCount = countPrefs.getInt("DAILY_DUPLICATES_LIMIT_KEY", 0);
                return Unit.INSTANCE;
            }
            case 1: {
                PrivacyFragment fragment = (PrivacyFragment) payload;
                // With the checkbox unchecked nothing happens at all, not even the analytics
                // event.
                if (fragment.checkboxChecked) {
                    Analytics analytics = Analytics.getInstance();
                    analytics.logEvent("onboard_welcome_btn_continue");

                    try {
                        Log.d("PrivacyFragment", "Start UserApps collection");
                        LifecycleOwner owner = fragment.getViewLifecycleOwner();
                        owner.getClass();
                        CoroutineScope3 scope = LifecycleScopes.getLifecycleScope(owner);
                        CoroutineContext context = MainDispatchers.context;
                        // A failure while starting the collection coroutine is logged as an error
                        // event whose reason is the exception message, and the continue step goes
                        // on.
                        BuildersKt.launch(scope, CoroutineDispatcher2.dispatcher, null, new PrivacyFragment.ViewCreatedCoroutine(fragment, null), 2);
                    } catch (Exception ex) {
                        Analytics analyticsAlt = Analytics.getInstance();
                        String msg = String.valueOf(ex.getMessage());
                        Map singletonMap = Collections.singletonMap("reason", msg);
                        singletonMap.getClass();
                        analyticsAlt.logEventWithParams("onboard_apps_upd_error", singletonMap);
                    }

                    // The status bar color and the consent flag change only while the fragment is
                    // added and has an activity; observeViewModel below runs in either case.
                    if (fragment.getActivity() != null && fragment.isAdded()) {
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            Window window = activity.getWindow();
                            if (window != null) {
                                window.setStatusBarColor(fragment.getSafeContext().getColor(R.color.color_background_secondary));
                            }
                        }

                        AppPrefKey.INSTANCE.setConsentGiven(fragment.getSafeContext());
                        Unit unit = Unit.INSTANCE;
                    }

                    fragment.observeViewModel();
                }
                return Unit.INSTANCE;
            }
            default:
                ServicesRegistry registry = (ServicesRegistry) payload;
                return ServiceProvider.a2(registry);
        }
    }
}
