/*
 * Zero-argument callback whose work is picked by the type code stored with its payload: code 0
 * builds a LifecycleResources for a duplicate-photos fragment, code 1 runs the start screen's
 * consent check and navigation, and any other code does nothing. The payload is cast to the type
 * its case expects, so pairing a code with the wrong payload fails with ClassCastException.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDispatcher8 implements Function0<Object> {
    public final int type;
    public final Object payload;

    public ActionDispatcher8(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new LifecycleResources((DuplicatePhotosFragment) this.payload);
            case 1: {
                StartScreenFragment screen = (StartScreenFragment) this.payload;
                MainActivity activity = screen.getMainActivity();
                // With no MainActivity attached, nothing is posted and Unit is still returned.
                if (activity != null) {
                    ViewModelScope eventBus = activity.getEventBus();
                    // Consent is recorded before the navigation is posted, so the next run takes
                    // the other branch and posts the DeferredEventForwarder destination instead.
                    if (!AppPrefKey.isConsentGiven(screen.getSafeContext())) {
                        AppPrefKey.setConsentGiven(screen.getSafeContext());
                        eventBus.getNavigationEvents().postValue(new NavigationCommand(new FlacExtractorFactory(), true));
                    } else {
                        eventBus.getNavigationEvents().postValue(new NavigationCommand(new DeferredEventForwarder(Collections.emptyMap()), true));
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
