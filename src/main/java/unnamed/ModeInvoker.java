/*
 * Mode 0 returns Unit. Any other mode returns LazyFactory2.create over a new g0(0), built afresh
 * on each call.
 */
package unnamed;

public final class ModeInvoker implements Function0 {
  public final int mode;

  public ModeInvoker(int i) {
    this.mode = i;
  }

  @Override
  public final Object invoke() {
    switch (this.mode) {
      case 0:
        return Unit.INSTANCE;
      default:
        return LazyFactory2.create(new com.moloco.sdk.internal.g0(0));
    }
  }
}
