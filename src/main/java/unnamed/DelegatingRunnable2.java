/*
 * Runnable whose action depends on type: 0 runs the Runnable held in first and then releases the
 * Releasable held in second, and any other type passes second and first to a static helper.
 */
package unnamed;

public final class DelegatingRunnable2 implements Runnable {
    public final int type;
    public final Object second;
    public final Object first;

    public DelegatingRunnable2(int i, Object obj, Object obj2) {
        this.type = i;
        this.second = obj;
        this.first = obj2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ResourcePool.Releasable c2 = (ResourcePool.Releasable) this.second;
                Runnable runnable = (Runnable) this.first;
                try {
                    runnable.run();
                    return;
                } finally {
                    c2.release();
                }

            default:
                com.applovin.impl.p5.e((com.applovin.impl.p5) this.second, (com.applovin.impl.o3) this.first);
                return;
        }
    }
}
