/*
 * Returns yads.pc0.a() for mode 0 and yads.rd0.f() for any other mode, the mode being fixed at
 * construction.
 */
package unnamed;

public final class SingletonProvider implements Function0 {
    public final int mode;

    public SingletonProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return yads.pc0.a();
            default:
                return yads.rd0.f();
        }
    }
}
