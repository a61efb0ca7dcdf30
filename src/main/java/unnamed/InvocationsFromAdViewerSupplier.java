/*
 * Returns, on each invoke, the result of the ad SDK's static HandleInvocationsFromAdViewer.m call;
 * it holds no state of its own.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class InvocationsFromAdViewerSupplier implements Invokable0 {
    @Override
    public final Object invoke() {
        return HandleInvocationsFromAdViewer.m();
    }
}
