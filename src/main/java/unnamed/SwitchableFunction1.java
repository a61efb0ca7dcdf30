/*
 * One-argument callback chosen by kind: kind 0 turns an OptionsBuilder's enabled flag on and
 * returns Unit, other kinds return cg1.a of the argument.
 */
package unnamed;

import yads.cg1;

public final class SwitchableFunction1 implements Function1 {
    public final int kind;

    public SwitchableFunction1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0 -> {
                OptionsBuilder builder = (OptionsBuilder)obj;
                // A null builder throws NullPointerException here.
                builder.getClass();
                builder.enabled = true;
                return Unit.INSTANCE;
            }
            default -> {
                return cg1.a(obj);
            }
        }
    }
}
