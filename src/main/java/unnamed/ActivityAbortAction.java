/*
 * Callback that aborts a task from the main activity: it shows the stop-cleaning dialog, ends the
 * fragment's tracking with reason user_abort only when tag equals the activity's t().c, then posts
 * an AbortEvent carrying tag.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class ActivityAbortAction implements Callback {
    public final MainActivity activity;
    public final String tag;
    public final BaseFragment tracker;

    public ActivityAbortAction(MainActivity activity, String tag, BaseFragment tracker) {
        this.activity = activity;
        this.tag = tag;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        String tag = this.tag;
        BaseFragment tracker = this.tracker;
        int mainActivityContent = R.id.mainActivityContent;
        int stopCleaningDialog = R.id.stopCleaningDialog;
        int mainActivityKey = MainActivity.Q;
        activity.showDialog(150L, mainActivityContent, stopCleaningDialog, 50L, false);
        if (Intrinsics.c(activity.t().c, tag)) {
            tracker.endTracking("user_abort");
        }
        // The abort event is posted whether or not the tag matched; only the tracking step depends
        // on the match.
        activity.t().a(new ResumeEventBus.ResumeEvent.AbortEvent(tag));
        return Unit.a;
    }
}
