/*
 * Works as a no-argument function that first asks the main activity to show the dialog with the
 * notFinishedPayWallDialog id over its main content. It then runs the wrapped action and returns
 * Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

// Hides the unfinished paywall dialog, then runs the wrapped action.
public final class ContentFadeAction implements Function0 {
    public final MainActivity activity;

    public final MultiActionFunction0 action;

    public ContentFadeAction(MainActivity mainActivity, MultiActionFunction0 multiActionFunction0) {
        this.activity = mainActivity;
        this.action = multiActionFunction0;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.notFinishedPayWallDialog, 50L, false);
        // The wrapped action runs only after showDialog has returned, never before it.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
