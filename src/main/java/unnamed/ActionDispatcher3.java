/*
 * Dispatches on the stored kind to one of seven actions, casting the stored object to the type
 * that kind expects. Kinds 0, 2 and 3 act on a fragment (back handling, analytics and navigation)
 * and return Unit. Kinds 1, 4, 5 and every other value return whatever the factory call on the
 * object produces. A kind paired with an object of the wrong type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ActionDispatcher3 implements Function0 {
    public final int kind;
    public final Object value;

    public ActionDispatcher3(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                DuplicatePhotosFragment duplicatePhotosFragment = (DuplicatePhotosFragment) obj;
                // While the fragment's isShown flag is set, the back press goes to the activity as
                // an event; otherwise the fragment's view model handles it.
                if (duplicatePhotosFragment.isShown) {
                    duplicatePhotosFragment.dispatchActivityEvent(ScreenEvent.ON_BACK_PRESSED);
                    break;
                } else {
                    StorageStatusViewModel storageStatusViewModel = duplicatePhotosFragment.viewModel;
                    // A null viewModel means the property was never assigned, so the call throws
                    // UninitializedPropertyAccessException; the following throw null only
                    // satisfies the compiler.
                    if (storageStatusViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    BaseViewModel.handleBackPress(storageStatusViewModel);
                    break;
                }
            case 1:
                return FirebaseSessionsComponent.MainModule.Companion.a((Context) obj);
            case 2:
                PrivacyFragment privacyFragment = (PrivacyFragment) obj;
                Analytics.getInstance().logEvent("onboard_welcome_btn_tos");
                // The analytics event is logged first, then the follow-up action is handed to
                // runIfAttached with the fragment.
                SpannableUtilsKt.runIfAttached(privacyFragment, new ActionFunction(privacyFragment, 0));
                break;
            case 3:
                ScreenShotsFragment screenShotsFragment = (ScreenShotsFragment) obj;
                Analytics.getInstance().logEvent("onboard_setup_start_screenshots");
                BaseViewModel baseViewModel = screenShotsFragment.viewModel;
                if (baseViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The navigation command is pushed onto the view model's events stream after the
                // screenshots-setup event is logged.
                NavigationCommand event = new NavigationCommand(new ServiceFactory3(0), true);
                baseViewModel.events.emit(event);
                break;
            case 4:
                return ServiceProvider.e((ServicesRegistry) obj);
            case 5:
                return yads.ih2.a((AdDependency) ((AdDependencyHolder) obj));
            // Kind 6 and any kind outside 0 to 5 land here.
            default:
                yads.y81 component = (yads.y81) obj;
                return yads.y81.e(component);
        }
        return Unit.INSTANCE;
    }
}
