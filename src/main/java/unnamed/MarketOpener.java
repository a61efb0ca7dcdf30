/*
 * Runs one of two deferred actions chosen by the mode set at construction. Mode 0 sets the
 * permission fallback flag, shows the app details dialog in the main activity, and opens the store
 * listing for the entry's package, first through a market uri and, if no activity can handle that,
 * as a web page. Any other mode casts the two fields to a condition and an action and runs the
 * action only when the condition holds.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class MarketOpener implements Function0 {
    public final int mode;
    public final Object activity;
    public final Object app;

    public MarketOpener(int mode, Object activity, Object app) {
        this.mode = mode;
        this.activity = activity;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object app = this.app;
        Object activity = this.activity;
        switch (mode) {
            case 0: {
                MainActivity act = (MainActivity) activity;
                AppEntry appEntryCandidate = (AppEntry) app;
                int i = MainActivity.STABILITY;
                PermissionManager.fallbackRequested = true;
                act.showDialog(150L, R.id.mainActivityContent, R.id.appDetailsDialog, 50L, false);

                try {
                    Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appEntryCandidate.packageName));
                    act.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // No store app installed, open the store page in a browser instead
                    Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appEntryCandidate.packageName));
                    act.startActivity(webIntent);
                }
                return Unit.INSTANCE;
            }
            default: {
                ValueState condition = (ValueState) activity;
                Function0 action = (Function0) app;
                // The value is cast to Boolean and unboxed, so it must be a non-null Boolean or
                // this line throws.
                if ((Boolean) condition.getValue()) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
