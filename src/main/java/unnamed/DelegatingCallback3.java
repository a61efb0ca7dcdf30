/*
 * Adapter for two callback interfaces over one target. a() delegates to xh3.a, and invoke passes
 * the target and its argument to rw1.i.
 */
package unnamed;

import yads.d24;

public final class DelegatingCallback3 implements yads.d03, yads.pi4 {
    public final Object target;

    public DelegatingCallback3(Object obj) {
        this.target = obj;
    }

    @Override
    public String a() {
        return yads.xh3.a((yads.xh3) this.target);
    }

    @Override
    public void invoke(Object p0) {
        yads.rw1.i((yads.x14) this.target, (d24) p0);
    }
}
