/*
 * A two-argument function whose behavior is fixed by kind at construction.
 */
package unnamed;

public final class CombinedFunction implements Function2 {
    public final int kind;

    public CombinedFunction(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Kind 0 ignores the element and returns the count plus one, so folding it over 4 elements
        // from 0 yields 4. Every other kind null-checks the owner, unboxes the second argument and
        // returns the constant 100L.
        switch (i) {
            case 0:
                int intValue = (Integer) obj;
                CoroutineContext.b element = (CoroutineContext.b) obj2;
                return Integer.valueOf(intValue + 1);
            default:
                DelaySource owner = (DelaySource) obj;
                ((Integer) obj2).intValue();
                owner.getClass();
                return 100L;
        }
    }
}
