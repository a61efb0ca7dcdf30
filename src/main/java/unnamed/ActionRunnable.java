/*
 * Runs one of four calls on the stored target, picked by kind. The target is cast to the type that
 * call needs, so a mismatched kind and target pair throws ClassCastException.
 */
package unnamed;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class ActionRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public ActionRunnable(Object target, int i) {
    this.kind = i;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        MaxNativeAdView.c((MaxNativeAdView) this.target);
        break;
      case 1:
        ((com.mbridge.msdk.config.component.common.network.retry.c) this.target).c();
        break;
      case 2:
        com.applovin.impl.q4.u((com.applovin.impl.q4) this.target);
        break;
      // Any kind other than 0, 1 or 2 lands here, negative values included.
      default:
        com.applovin.impl.y1.k((com.applovin.impl.y1) this.target);
        break;
    }
  }
}
