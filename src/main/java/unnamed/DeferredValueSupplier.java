/*
 * Lazily produces a value from one captured target, with the selector deciding how. Case 0 logs an
 * onboarding event and posts a navigation command through the fragment's view model, cases 1 to 3
 * hand the target to static helpers, and any other selector merges four maps held by a model.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DeferredValueSupplier implements Function0 {
    public final int selector;
    public final Object target;

    public DeferredValueSupplier(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                DangerousAppsFragment fragment = (DangerousAppsFragment) this.target;
                Analytics.getInstance().logEvent("onboard_setup_start_dapps");
                BaseViewModel baseViewModel = fragment.viewModel;
                // A view model that is still null is reported as an uninitialized-property error;
                // the throw null after that call only ends the branch.
                if (baseViewModel != null) {
                    // The analytics event is logged before the view model check, so it is recorded
                    // even when navigation then fails.
                    NavigationAction action = new NavigationAction(0);
                    NavigationCommand event = new NavigationCommand(action, true);
                    baseViewModel.navigationEvents.postValue(event);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedProperty("viewModel");
                throw null;
            case 1:
                return ServiceProvider.L1((ServicesRegistry) this.target);
            case 2:
                return WebViewAdPlayer.i((String) this.target);
            case 3:
                return yads.bx2.M((yads.bx2) this.target);
            default:
                com.moloco.sdk.internal.publisher.nativead.model.c model = (com.moloco.sdk.internal.publisher.nativead.model.c) this.target;
                // Maps are combined in the order a, b, c, d, each merged result joined with the
                // next.
                return MapUtilsKt.plusMap(MapUtilsKt.plusMap(MapUtilsKt.plusMap(model.a, model.b), model.c), model.d);
        }
    }
}
