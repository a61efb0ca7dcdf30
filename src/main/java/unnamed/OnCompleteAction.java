package unnamed;

/**
 * variant 0 calls onComplete on a CompletionHandler and ignores the throwable. Any other value
 * treats target as a TrashFragment.
 */
public final class OnCompleteAction implements Function1 {
    public final Object target;
    public final int variant;

    public OnCompleteAction(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                CompletionHandler this_doOnComplete = (CompletionHandler) target;
                Throwable it = (Throwable) obj;
                this_doOnComplete.onComplete();
                return Unit.INSTANCE;
            default:
                TrashFragment fragment = (TrashFragment) target;
                Throwable th = (Throwable) obj;
                // inProgress is cleared only on failure. A null throwable leaves it unchanged.
                if (th != null) {
                    fragment.inProgress = false;
                }
                return Unit.INSTANCE;
        }
    }
}
