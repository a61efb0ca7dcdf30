/*
 * Runs one of four unrelated actions chosen by kind. It opens the apps manager feature from a
 * weakly held home screen, fetches from a service registry, logs a skip and skips an onboarding
 * step, or sets a logger flag from a system property. The registry fetch returns its result; the
 * other branches return e67.a.
 */
package unnamed;

import android.text.TextUtils;

import com.moloco.sdk.internal.MolocoLogger;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;

public final class MultiTaskRunner implements bq2 {
    public final int kind;

    public final Object target;

    public MultiTaskRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The fragment may already be collected; in that case nothing starts.
                WeakReference weakReference = (WeakReference) this.target;
                HomeFragment homeFragment = (HomeFragment) weakReference.get();
                if (homeFragment != null) {
                    new FunctionStarter(FeatureType.APPS_MANAGER, homeFragment.getMainActivity(), "appsmanager", false).startFunction();
                }
                return e67.a;
            case 1:
                ServicesRegistry servicesRegistry = (ServicesRegistry) this.target;
                return ServiceProvider.P1(servicesRegistry);
            case 2:
                OnboardingSetupFragment fragment = (OnboardingSetupFragment) this.target;
                OnboardingSetupFragment.Companion companion = OnboardingSetupFragment.companion;
                Analytics analytics = Analytics.getInstance();
                // The event name embeds the step: step 3 gives onboard_setup3_btn_skip.
                StringBuilder sb = new StringBuilder("onboard_setup");
                sb.append(fragment.step);
                sb.append("_btn_skip");
                analytics.logEvent(sb.toString());
                ReceiveWrapper receiveWrapper = fragment.viewModel;
                if (receiveWrapper != null) {
                    BaseViewModel.skip(receiveWrapper);
                    return e67.a;
                }
                // If viewModel is unset, dd3.g gets the property name, and throw null raises
                // NullPointerException if it returns, so this path never completes normally.
                dd3.g("viewModel");
                throw null;
            default:
                MolocoLogger.a logger = (MolocoLogger.a) this.target;
                boolean enabled = false;
                // Internal logging is switched on through a system property
                try {
                    // SystemProperties is a hidden class, so it is reached by reflection; any
                    // failure leaves enabled false.
                    String str = (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"debug.moloco.internal_logging"});
                    try {
                        // An empty value becomes null, which parseBoolean reads as false; only a
                        // case-insensitive "true" turns logging on.
                        enabled = Boolean.parseBoolean(TextUtils.isEmpty(str) ? null : str);
                    } catch (Exception e) {
                        enabled = Boolean.parseBoolean(str);
                    }
                } catch (Exception ignored) {
                }
                // Written on every path, so a failed lookup switches the flag off rather than
                // keeping an earlier value.
                logger.a = enabled;
                return e67.a;
        }
    }
}
