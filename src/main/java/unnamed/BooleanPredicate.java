/*
 * One-argument function that returns a boxed boolean: kind 0 returns yads.o01.c(obj), and any
 * other kind returns yads.vb1.e(obj).
 */
package unnamed;

public final class BooleanPredicate implements dq2 {
    public final int kind;

    public BooleanPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean c;
        switch (this.kind) {
            case 0:
                c = yads.o01.c(obj);
                break;
            default:
                c = yads.vb1.e(obj);
                break;
        }
        return c;
    }
}
