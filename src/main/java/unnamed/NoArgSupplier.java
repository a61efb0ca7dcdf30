/*
 * Callback with no state that returns whatever HandleInvocationsFromAdViewer.j() yields.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class NoArgSupplier implements Callback {
    public NoArgSupplier() {
    }

    @Override
    public final Object invoke() {
        return HandleInvocationsFromAdViewer.j();
    }
}
