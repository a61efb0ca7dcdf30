/*
 * Wraps one static helper call as a Function0, returning its result unchanged on each invoke.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class AdViewerInvoker implements Function0 {
    public AdViewerInvoker() {
    }

    @Override
    public final Object invoke() {
        return HandleInvocationsFromAdViewer.g();
    }
}
