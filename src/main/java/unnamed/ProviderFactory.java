/*
 * Holds two operands and a kind, and on invoke passes both operands to one of two static calls.
 * Kind 0 uses ServiceProvider.n2 with a module and a registry; any other kind uses yads.iq5.a.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

public final class ProviderFactory implements Function0 {
  public final int kind;
  public final Object second;
  public final Object first;

  public ProviderFactory(
      int i, Object obj,
      Object obj2) {
    // first takes the first object argument and second takes the second, even though the fields
    // are declared in the opposite order.
    this.kind = i;
    this.first = obj;
    this.second = obj2;
  }

  @Override
  public final Object invoke() {
    return switch (this.kind) {
      case 0 -> ServiceProvider.n2(
          (UnityAdsModule) this.first, (ServicesRegistry) this.second);
      default -> yads.iq5.a(
          (yads.iq5) this.first, (yads.pq5) this.second);
    };
  }
}
