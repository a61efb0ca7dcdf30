/*
 * Runnable that makes one deferred call on its target, with taskType choosing the target type and
 * the call.
 */
package unnamed;

public final class DispatchRunnable18 implements Runnable {
    public final Object target;
    public final int taskType;
    public DispatchRunnable18(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object target = this.target;
        // 0 uses a static call that takes the target; every other value casts to the second type.
        switch (taskType) {
            case 0:
                com.my.tracker.obfuscated.a2.a((com.my.tracker.obfuscated.a2) target);
                break;
            default:
                ((com.applovin.impl.r5) target).e();
                break;
        }
    }
}
