package unnamed;

import com.zenbevex.superapp.light.presentation.app.App;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

// No-argument function whose behaviour is picked by kind:
//   kind 0: "continue" button on the dangerous-apps screen,
//   kind 1: forwards to ServiceProvider.r1,
//   kind 2: "terms" button on the settings screen,
//   kind 3 and others: forward to yads code.
public final class ActionInvoker3 implements NoArgFunction {
    public final int kind;
    public final Object target;

    public ActionInvoker3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Each kind casts target to a different type; a kind paired with the wrong target throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                DangerousAppsFragment fragment = (DangerousAppsFragment) this.target;
                Analytics.getInstance().logEvent("dapps_btn_continue");
                fragment.trackScreenView();
                return VoidResult.INSTANCE;
            }
            case 1:
                return ServiceProvider.r1((ServicesRegistry) this.target);
            case 2: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Analytics.getInstance().logEvent("settings_btn_terms");
                ObservableValue<Boolean> observableValue = App.appActiveState;
                // The terms action is wrapped as DeferredActionInvoker kind 2 and handed to
                // runIfAttached rather than run directly.
                SpannableUtilsKt.runIfAttached(settingsFragment, new DeferredActionInvoker(settingsFragment, 2));
                return VoidResult.INSTANCE;
            }
            case 3:
                return yads.bx2.p0((yads.bx2) this.target);
            // Kinds 4 and above land here and need a yads.z2 target.
            default:
                return yads.hf4.a((yads.z2) this.target);
        }
    }
}
