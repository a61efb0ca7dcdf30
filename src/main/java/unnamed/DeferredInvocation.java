/*
 * Defers one of four calls until invoke and returns its result. caseIndex picks the call, and the
 * stored target is cast to the type that case needs, so a mismatched pair throws
 * ClassCastException.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DeferredInvocation implements Function0 {
  public final int caseIndex;
  public final Object target;

  public DeferredInvocation(Object target, int i) {
    this.caseIndex = i;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    return switch (this.caseIndex) {
      case 0 -> ServiceProvider.J1((ServicesRegistry) this.target);
      case 1 -> yads.bx2.i2((yads.bx2) this.target);
      // Wires the renderer's h holder and the wrapper found at f.j into a CallbackHandler with a
      // fresh action object. It then hands that handler to FlowOps.toState along with the
      // renderer's e, the DEFAULT start policy value and Boolean.FALSE.
      case 2 -> {
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l renderer =
            (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l)
                this.target;
        StateHolder stateFlow = renderer.h;
        FlowJobWrapper flowJobWrapper = renderer.f.j;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i action =
            new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i(3, null);
        yield FlowOps.toState(
            new CallbackHandler(stateFlow, flowJobWrapper, action),
            renderer.e,
            StartPolicy.DEFAULT.value,
            Boolean.FALSE);
      }
      // Every caseIndex outside 0 to 2 reaches this branch.
      default -> yads.dm2.a((yads.dm2) this.target);
    };
  }
}
