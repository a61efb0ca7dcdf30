/*
 * Restores one trash item behind an ad. It marks the TrashFragment as restoring, asks
 * MainActivity.runAfterAd to run a TrashFragmentAction and a RestoreItemAction with a count of 1,
 * and then clears the flag.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class ShowAdRunnable implements NoArgFunction {
    public final TrashFragment fragment;
    public final MainActivity activity;
    public final TrashItem item;

    public ShowAdRunnable(TrashFragment fragment, MainActivity activity, TrashItem item) {
        this.fragment = fragment;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        TrashFragment trashFragment = this.fragment;
        // isRestoring is true only while runAfterAd is executing, so ServiceTask variant 3 returns
        // false only during that call.
        trashFragment.isRestoring = true;
        TrashFragmentAction fragmentAction = new TrashFragmentAction(trashFragment, 1);
        RestoreItemAction restoreAction = new RestoreItemAction(trashFragment, this.item);
        Integer count = 1;
        this.activity.runAfterAd(fragmentAction, restoreAction, count);
        trashFragment.isRestoring = false;
        return Unit.INSTANCE;
    }
}
