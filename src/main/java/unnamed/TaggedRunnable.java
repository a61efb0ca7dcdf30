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
        // The tag decides how target is cast, so a tag paired with the wrong target throws
        // ClassCastException.
        switch (taskType) {
            case 1:
                ((PayWallFragment) target).onCloseClicked();
                break;
            case 0:
                ((PendingTask) target).run();
                break;
        }
    }
}
