/*
 * Function0 that runs one action on a single stored payload, chosen by a kind tag. Kind 0 and any
 * kind above 3 delegate to static Unity Ads helpers. Kind 1 runs a pending action, and kind 2
 * hides an overlay container. Kind 3 logs a screenshots grant event and starts the screenshots
 * feature from the fragment's main activity.
 */
package unnamed;

import com.unity3d.ads.core.data.repository.AndroidCacheRepository;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class TaggedThunk implements Function0 {
    public final int kind;
    public final Object payload;

    public TaggedThunk(Object initial, int type) {
        this.kind = type;
        this.payload = initial;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                return AndroidCacheRepository.b((AndroidCacheRepository) payload);
            case 1:
                ((PendingAction) payload).invoke();
                return Unit.INSTANCE;
            case 2:
                ((OverlayBinding) payload).container.setVisibility(8);
                return Unit.INSTANCE;
            case 3:
                ScreenShotsFragment screenShotsFragment = (ScreenShotsFragment) payload;
                Analytics.getInstance().logEvent("fake_screenshots_result_btn_grant");

                FunctionStarter functionStarter = new FunctionStarter(
                    FeatureType.SCREENSHOTS,
                    screenShotsFragment.getMainActivity()
                );

                functionStarter.startFunction();
                return Unit.INSTANCE;
            // Every kind other than 0 to 3 lands here.
            default:
                return ServiceProvider.w2((ServicesRegistry) payload);
        }
    }
}
