/*
 * Adapts one of two captured targets to a one-argument function: selector 0 dispatches the
 * argument as an event payload and returns Unit, and any other selector passes it as a long to a
 * static helper.
 */
package unnamed;

public final class ChannelEmitter implements Function1 {
    public final int selector;
    public final Object target;

    public ChannelEmitter(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                ((EventDispatcher) this.target).dispatchEvent((EventPayload) obj);
                return Unit.INSTANCE;
            default:
                // The argument must be a non-null Long; unboxing null throws NullPointerException.
                return yads.u41.a((yads.x41) this.target, ((Long) obj).longValue());
        }
    }
}
