/*
 * On invoke, asks the activity to show the notFinishedPayWallDialog view within
 * mainActivityContent, then runs onRevealed and returns Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class MainActivityRevealAction implements kotlin.jvm.functions.Function0 {
  public final MainActivity activity;
  public final kotlin.jvm.functions.Function0 onRevealed;

  public MainActivityRevealAction(MainActivity activity, kotlin.jvm.functions.Function0 onRevealed) {
    this.activity = activity;
    this.onRevealed = onRevealed;
  }

  @Override
  public final Object invoke() {
    int mainActivityContent = R.id.mainActivityContent;
    int notFinishedPayWallDialog = R.id.notFinishedPayWallDialog;
    // The 150 and 50 timings and the false flag go to showDialog as they stand. onRevealed is
    // called as soon as showDialog returns.
    this.activity.showDialog(
        150L,
        mainActivityContent,
        notFinishedPayWallDialog,
        50L,
        false);
    this.onRevealed.invoke();
    return kotlin.Unit.INSTANCE;
  }
}
