/*
 * Bundles two objects and a kind selector into a no-argument callback; invoke casts the pair by
 * kind, either handing them to the ad-viewer handler or running a nested callback gated by a
 * boolean state.
 */
package unnamed;

import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class AdViewerInvocationThunk implements Callback {
    public final int kind;
    public final Object second;
    public final Object first;

    /**
     * The constructor order is kind, first, second; the handler or state holder must come first so
     * the casts in invoke succeed.
     */
    public AdViewerInvocationThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0 -> {
                // The static K call takes the ad object (second) before the handler (first), the
                // reverse of the stored order.
                AdObject adObject = (AdObject)second;
                HandleInvocationsFromAdViewer handleInvocationsFromAdViewer = (HandleInvocationsFromAdViewer)first;
                return HandleInvocationsFromAdViewer.K(adObject, handleInvocationsFromAdViewer);
            }
            default -> {
                StateHolder showCutOutFlow = (StateHolder)first;
                Callback block = (Callback)second;
                // The holder's value is unboxed, so it must be a non-null Boolean; block runs only
                // when it is true, and Unit is returned either way.
                boolean booleanValue = ((Boolean)showCutOutFlow.getValue()).booleanValue();
                if (booleanValue)
                    block.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
