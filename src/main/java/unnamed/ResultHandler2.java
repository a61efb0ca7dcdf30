/*
 * Handles a result for a fragment chosen by kind: kind 0 treats it as a Boolean for
 * DuplicateVideosFragment, and any other kind treats it as a possibly null Throwable for
 * TrashFragment.
 */
package unnamed;

public final class ResultHandler2 implements dq2 {
    public final int kind;
    public final BaseFragment owner;

    public ResultHandler2(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        BaseFragment baseFragment = this.owner;
        switch (i) {
            case 0:
                DuplicateVideosFragment duplicateVideosFragment = (DuplicateVideosFragment) baseFragment;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // State is refreshed for both true and false; the countdown starts only when the
                // flag is true, the fragment is not navigating and a timer exists.
                duplicateVideosFragment.refreshState();
                if (booleanValue && !duplicateVideosFragment.isNavigating) {
                    CountDownTimer2 countDownTimer2 = duplicateVideosFragment.countDownTimer;
                    if (countDownTimer2 != null) {
                        countDownTimer2.start();
                    }
                }
                return e67.a;
            default:
                // A null argument leaves isRestoring unchanged; only a non-null error clears it.
                if (((Throwable) obj) != null) {
                    ((TrashFragment) baseFragment).isRestoring = false;
                }
                return e67.a;
        }
    }
}
