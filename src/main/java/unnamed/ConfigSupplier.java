/*
 * Kind 0 supplies a new serializer wrapper around the string serializer. Any other kind sets the
 * SYSTEM scan tip's lastShown to 1 and returns Unit.
 */
package unnamed;

public final class ConfigSupplier implements Function0 {
    public final int kind;

    public ConfigSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new SerializerWrapper<>(StringSerializer.INSTANCE);
            default:
                ScanTipType.SYSTEM.lastShown = 1L;
                return Unit.INSTANCE;
        }
    }
}
