package unnamed;

/**
 * Does nothing and always returns UnitResult.INSTANCE.
 */
public final class NoOpFunction implements NullaryFunction {
    @Override
    public final Object invoke() {
        return UnitResult.INSTANCE;
    }
}
