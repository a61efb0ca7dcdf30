/*
 * dq2 that wraps one of two static checks picked by kind and boxes the result: kind 0 uses o01.b,
 * and any other value uses vb1.d.
 */
package unnamed;

public final class TypeCheckPredicate implements dq2 {
    public final int kind;

    public TypeCheckPredicate(int predicate) {
        this.kind = predicate;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(yads.o01.b(obj));
            default:
                return Boolean.valueOf(yads.vb1.d(obj));
        }
    }
}
