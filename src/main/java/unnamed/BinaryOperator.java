/*
 * Two-argument callback that forwards to one of three yads static calls by opcode: 0 and any
 * unknown opcode take a k10 and a Double unboxed to double, while 1 takes two lv1 values.
 */
package unnamed;

public final class BinaryOperator implements Function2 {
    public final int opcode;

    public BinaryOperator(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.opcode) {
            case 0:
                return yads.a20.a((yads.k10) obj, ((Double) obj2).doubleValue());
            case 1:
                return yads.h72.a((yads.lv1) obj, (yads.lv1) obj2);
            default:
                return yads.p10.a((yads.k10) obj, ((Double) obj2).doubleValue());
        }
    }
}
