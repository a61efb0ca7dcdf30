/*
 * Runnable chosen by kind: kind 0 casts the target to P8 and passes it to com.ironsource.ag.b, and
 * any other kind passes it to com.ironsource.za.i.
 */
package unnamed;

import com.ironsource.P8;

public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                com.ironsource.ag.b((P8) obj);
                return;
            default:
                com.ironsource.za.i((com.ironsource.za) obj);
                return;
        }
    }
}
