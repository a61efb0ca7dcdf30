package unnamed;

public final class ServiceCallable implements Function0 {
    public final int kind;

    public ServiceCallable(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        // Kind 0 returns Unit and does no work. Every other kind delegates to yads.ih2.b().
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return yads.ih2.b();
        }
    }
}
