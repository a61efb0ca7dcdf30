package unnamed;

/**
 * Treats target as a TrashFragment (variant 0 called onComplete on a CompletionHandler, which
 * exists nowhere).
 */
public final class OnCompleteAction implements kotlin.jvm.functions.Function1 {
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
            default:
                TrashFragment fragment = (TrashFragment) target;
                Throwable th = (Throwable) obj;
                // isRestoring is cleared only on failure. A null throwable leaves it unchanged.
                if (th != null) {
                    fragment.isRestoring = false;
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
