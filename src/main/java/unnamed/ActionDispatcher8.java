package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

/**
 * Deferred actions chosen by type, with the payload cast per case.
 */
public final class ActionDispatcher8 implements Callback {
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
                return new DuplicatePhotosAdapter((DuplicatePhotosFragment) this.payload);
            case 1: {
                StartScreenFragment screen = (StartScreenFragment) this.payload;
                MainActivity activity = screen.getMainActivity();
                // Posts nothing while the screen has no MainActivity.
                if (activity != null) {
                    EventBus eventBus = activity.getEventBus();
                    // Consent is stored before the first event is posted. Once the stored flag
                    // reads true, the other event is posted instead.
                    if (!AppPrefKey.INSTANCE.isConsentGiven(screen.getSafeContext())) {
                        AppPrefKey.INSTANCE.setConsentGiven(screen.getSafeContext());
                        eventBus.navigationEvents.postValue(new NavigationCommand(new FlacExtractorFactory(), true));
                    } else {
                        eventBus.navigationEvents.postValue(new NavigationCommand(new DeferredEventForwarder(EmptyMapObj.INSTANCE), true));
                    }
                }
                return Unit2.INSTANCE;
            }
            default:
                return yads.bx2.d1((yads.bx2) this.payload);
        }
    }
}
