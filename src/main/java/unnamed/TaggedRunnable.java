package unnamed;

public final class TaggedRunnable implements Runnable {
    public final Object target;
    public final int taskType;
    public TaggedRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }


    @Override
    public final void run() {
        int taskType = this.taskType;
        Object target = this.target;
        // The tag decides how target is cast. Any value other than 0, 1 or 2 takes the last
        // branch, so a tag paired with the wrong target throws ClassCastException.
        switch (taskType) {
            case 1:
                ((PayWallFragment) target).onCloseClicked();
                break;
            case 2:
                yads.fn.b((yads.fn) target);
                break;
            case 0:
                PendingTask.execute((PendingTask) target);
                break;
            default:
                com.ironsource.ze.d((com.ironsource.ze) target);
                break;
        }
    }
}
