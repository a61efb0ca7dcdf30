package unnamed;

/**
 * Kind 0 returns Unit. Every other kind returns the result of the yads call.
 */
public final class UnitOrResultSupplier implements Function0 {
    public final int kind;

    public UnitOrResultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return yads.l54.a();
        }
    }
}
