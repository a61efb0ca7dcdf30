/*
 * Function chosen by $r8$classId. Id 0 returns true for a PushScreenItem whose setting is disabled
 * and false when it is enabled. Any other id ignores its input and returns Unit.
 */
package unnamed;

public final class FlagPredicate implements Function1 {
    public final int $r8$classId;

    public FlagPredicate(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                PushScreenItem pushScreenItem = (PushScreenItem) obj;
                return Boolean.valueOf(!pushScreenItem.setting.enabled);
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
