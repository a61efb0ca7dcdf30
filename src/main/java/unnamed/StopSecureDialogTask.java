/*
 * Function0 that shows the stop-secure dialog in the main activity's content area, then emits a
 * continue event carrying the stored event id on the activity's resume events.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class StopSecureDialogTask implements Function0 {
    public final MainActivity activity;
    public final String eventId;

    public StopSecureDialogTask(MainActivity activity, String eventId) {
        this.activity = activity;
        this.eventId = eventId;
    }

    @Override
    public Object invoke() {
        MainActivity mainActivity = this.activity;
        String str = this.eventId;

        int contentId = R.id.mainActivityContent;
        int dialogId = R.id.stopSecureDialog;
        int stableFlags = MainActivity.stableFlags;
        // The dialog request comes first; the event is emitted only after showDialog returns.
        mainActivity.showDialog(150L, contentId, dialogId, 50L, false);
        mainActivity.getResumeEvents().emit(new ResumeEvent.Action.ContinueEvent(str));

        return Unit.INSTANCE;
    }
}
