/*
 * A Runnable that casts target to the type chosen by kind and triggers it. Kinds 0 and 1 call a
 * method on the object itself, while kind 2 and the default pass it to static helpers. A target of
 * the wrong type fails with ClassCastException when run.
 */
package unnamed;

public final class TaskRunnable6 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable6(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((com.zmaticoo.sdk.video.exo.analytics.d) obj).c();
                return;
            case 1:
                ((com.zmaticoo.sdk.flow.components.endcard.o) obj).f();
                return;
            case 2:
                com.applovin.impl.q4.m((com.applovin.impl.q4) obj);
                return;
            default:
                com.ironsource.v9.g((com.ironsource.v9) obj);
                return;
        }
    }
}
