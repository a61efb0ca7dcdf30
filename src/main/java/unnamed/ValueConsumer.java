/*
 * One-argument function: kind 0 null-checks a payload and returns Unit, and any other kind
 * forwards the value to a static helper.
 */
package unnamed;

public final class ValueConsumer implements Function1 {
    public final int kind;

    public ValueConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                ((Payload) value).getClass();
                return Unit.INSTANCE;
            default:
                return yads.eg1.c(value);
        }
    }
}
