/*
 * Callback that returns HandleInvocationsFromAdViewer.y() on each call and keeps no state of its
 * own.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class ViewerInvokeAction implements Callback {
    public ViewerInvokeAction() {
    }

    @Override
    public final Object invoke() {
        return HandleInvocationsFromAdViewer.y();
    }
}
