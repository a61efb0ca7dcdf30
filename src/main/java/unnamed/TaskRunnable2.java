/*
 * Runs one of two deferred actions chosen by kind. Kind 0 invokes target as a Function0, and any
 * other kind passes target to com.ironsource.v1.e.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable2(final Object target,int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must match the cast of the chosen branch, or run throws ClassCastException.
        switch (kind){
            case 0 :{
                ((Function0) target).invoke();
                break;
            }
            default :{
                com.ironsource.v1.e((com.ironsource.ia) target);
                break;
            }
        }
    }
}
