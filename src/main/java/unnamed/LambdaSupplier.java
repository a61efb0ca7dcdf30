/*
 * Function0 that picks one of five calls by opcode and returns its result. Opcodes 0 and 2, and
 * the default, return what a static routine gives for the cast target. Opcode 3 returns whether
 * the target's ad loader is loaded. Opcode 1 sends SecureEvent.ON_STOP_SECURE through the
 * fragment's main activity and returns Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class LambdaSupplier implements Function0 {
    public final int opcode;
    public final Object target;


    public LambdaSupplier(Object object, int opcode) {
        this.opcode = opcode;
        this.target = object;
    }

    @Override
    public Object invoke() {
        int opcode = this.opcode;
        Object target = this.target;
        switch (opcode) {
            case 0:

                HandleInvocationsFromAdViewer handler = (HandleInvocationsFromAdViewer)target;
                return HandleInvocationsFromAdViewer.J(handler);
            case 1:
                PersonalizedTipsFragment fragment = (PersonalizedTipsFragment)target;
                MainActivity mainActivity = fragment.getMainActivity();
                // When the fragment has no main activity, the event is skipped but Unit is still
                // returned.
                if (mainActivity != null) {
                    mainActivity.onSecureEvent(SecureEvent.ON_STOP_SECURE, fragment);
                }
                return Unit.INSTANCE;
            case 2:
                return yads.bx2.V1((yads.bx2)target);
            case 3:
                // The boolean result is boxed into the returned Object.
                return ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h)target).getAdLoader().isLoaded();
            default:
                return yads.po0.L((yads.po0)target);

        }
    }
}
