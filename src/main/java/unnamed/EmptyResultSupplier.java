package unnamed;

/**
 * Kind 0 returns Unit. Any other kind returns the delegate's result.
 */
public final class EmptyResultSupplier implements Function0 {
    public final int kind;

    public EmptyResultSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return com.yandex.mobile.ads.mediation.vungle.t.e();
        }
    }
}
