/*
 * Defers one of two calls until invoke runs. Opcode 0 opens the argument, read as a String,
 * through the receiver's opener. Every other opcode passes the receiver and argument to a static
 * helper. Either call's result is returned unchanged.
 */
package unnamed;

public final class DeferredOpenAction implements Function0 {
    public final int opcode;
    public final Object receiver;
    public final Object argument;

    public DeferredOpenAction(int opcode, Object receiver, Object argument) {
        this.opcode = opcode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int opcode = this.opcode;
        Object payload = this.argument;
        Object handler = this.receiver;
        switch (opcode) {
            case 0:
                return ((OpenHelper.Opener) handler).open((String) payload);
            default:
                return yads.kr5.a((yads.kr5) handler, (yads.pq5) payload);
        }
    }
}
