/*
 * Stateless Function1 that picks its mapping by selector: 0 returns an AppEntry's value, 1 passes
 * a String to yads.k61.a, and any other value passes the argument to yads.rh1.b.
 */
package unnamed;

public final /* synthetic */ class DispatchFunction4 implements Function1 {
    public final /* synthetic */ int selector;

    public /* synthetic */ DispatchFunction4(int id) {
        this.selector = id;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (selector) {
            case 0:
                AppEntry entry = (AppEntry) p0;
                return entry.value;
            case 1:
                return yads.k61.a((String) p0);
            default:
                return yads.rh1.b(p0);
        }
    }
}
