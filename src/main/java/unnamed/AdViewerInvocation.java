/*
 * Each invoke returns whatever HandleInvocationsFromAdViewer.r() produces; the class keeps no
 * state of its own.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class AdViewerInvocation implements Function0 {
  @Override
  public final Object invoke() {
    return HandleInvocationsFromAdViewer.r();
  }
}
