/*
 * Routes its argument to one of three static calls by kind. Kind 0 casts the argument to String
 * first; kind 1 and every other kind pass it on unchanged.
 */
package unnamed;

import com.garneno.sdk.GarneNoSdk;

public final class SdkCallDispatcher implements Function1 {
  public final int kind;

  public SdkCallDispatcher(int i) {
    this.kind = i;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        return GarneNoSdk.a((String) obj);
      case 1:
        return yads.r41.b(obj);
      default:
        return yads.w41.d(obj);
    }
  }
}
