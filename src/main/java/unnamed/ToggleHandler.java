package unnamed;

/**
 * Type 0 expects a Boolean and shows the clean result only on true; null fails unboxing. Other
 * types delegate.
 */
public final class ToggleHandler implements Function1 {
    public final int type;
    public final Object target;

    public ToggleHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.type) {
            case 0:
                TrashFragment fragment = (TrashFragment) this.target;
                if ((Boolean) obj) {
                    fragment.showCleanResult();
                }
                result = Unit.INSTANCE;
                break;
            default:
                result = yads.im2.a((Function0) this.target, (yads.g8) obj);
        }
        return result;
    }
}
