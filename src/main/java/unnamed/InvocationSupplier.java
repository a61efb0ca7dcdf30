/*
 * Builds a deferred action selected by kind. Kind 0 calls HandleInvocationsFromAdViewer.Z with the
 * AdObject payload and the handler source and returns its result. Any other kind treats source as
 * a Boolean ValueHolder, runs the payload Function0 only while that value is true, and always
 * returns Unit.
 */
package unnamed;

import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class InvocationSupplier implements Function0 {

    public final int kind;
    public final Object source;
    public final Object payload;

    public InvocationSupplier(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object payload = this.payload;
        Object source = this.source;
        switch (kind) {
            case 0:
                HandleInvocationsFromAdViewer handleInvocationsFromAdViewer = (HandleInvocationsFromAdViewer) source;
                AdObject adObject = (AdObject) payload;
                return HandleInvocationsFromAdViewer.Z(adObject, handleInvocationsFromAdViewer);
            default:
                ValueHolder state = (ValueHolder) source;
                Function0 function0 = (Function0) payload;
                if ((Boolean) state.getValue()) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
