/*
 * Callback whose kind picks both the cast of target and the action. Kind 0 logs a grant tap and
 * starts the duplicate-videos function from the fragment's activity, and kind 2 logs a settings
 * tap and posts a navigation command to the trash fragment's view model; both return Unit. Kind 1
 * and the default return a lookup on target, and kind 3 returns a session id.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.UUID;

public final class DefaultInvokeAction implements Callback {
    public final int kind;
    public final Object target;

    public DefaultInvokeAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BaseFragment fragment = (DuplicateVideosFragment) target;
                Analytics.getInstance().logEvent("fake_dvideos_result_btn_grant");
                new FunctionStarter(FeatureType.DUPLICATE_VIDEOS, fragment.getMainActivity()).startFunction();
                break;
            }
            case 1:
                return ServiceProvider.j((ServicesRegistry) target);
            case 2: {
                TrashFragment fragment = (TrashFragment) target;
                Analytics.getInstance().logEvent("trash_btn_settings");
                try {
                    BaseViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        // With a null viewModel, the throw null after Intrinsics.g raises a
                        // NullPointerException inside the try; the catch below swallows it, so the
                        // tap then logs but navigates nowhere.
                        Intrinsics.g("viewModel");
                        throw null;
                    }
                    EmptyMapObj args = EmptyMapObj.INSTANCE;
                    FragmentFactoryAdapter destination = new FragmentFactoryAdapter(args);
                    NavigationCommand intent = new NavigationCommand(destination, true);
                    // The command wraps a factory built from the empty map, and true is passed
                    // along with it to NavigationCommand.
                    viewModel.navigationEvents.postValue(intent);
                } catch (Exception ignored) {
                }
                break;
            }
            case 3: {
                String sessionId;
                com.moloco.sdk.internal.ilrd.a manager = (com.moloco.sdk.internal.ilrd.a) target;
                com.moloco.sdk.internal.ilrd.a.c info = manager.b_3;
                // Falls back to a new random UUID when there is no info or it holds no id, so a
                // non-null string is returned; the fallback is not stored, so each such call
                // yields a different id.
                if (info == null || (sessionId = info.a_4) == null) {
                    sessionId = UUID.randomUUID().toString();
                }
                sessionId.getClass();
                return sessionId;
            }
            default:
                return yads.iq5.c((yads.iq5) target);
        }
        return Unit.a;
    }
}
