/*
 * Runs one of two fixed actions as a Kotlin no-argument function, chosen by the integer kind and
 * applied to the target. Kind 0 opens a web page from a PrivacyFragment's context, and kind 1
 * calls startSearch on a ScreenShotsFragment. Every path returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.app.App;
import kotlin.Unit;

public final class ActionFunction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int id = kind;
        Object obj2 = target;
        switch (id) {
            case 0:
                {
                    // The target is cast to the type its kind expects, so a kind paired with the
                    // wrong target throws ClassCastException.
                    Context context = ((PrivacyFragment) obj2).getSafeContext();
                    ObservableValue<Boolean> activeState = App.appActiveState;
                    try {
                        AppPrefKey prefKey = AppPrefKey.INSTANCE;
                        Uri uri = Uri.parse("https://vendor.example/terms.html");
                        // startActivity throws when no app can handle the VIEW intent, and the
                        // catch below shows a message instead of crashing.
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Exception e) {
                        String string = context.getString(R.string.can_t_open_link);
                        // show the toast at most once every two seconds
                        if (System.currentTimeMillis() - ToastThrottle.getLastShownAt() > 2000L) {
                            Toast.makeText(context, string, 0).show();
                            // Recording the show time here is what the two-second check above
                            // compares against on the next failure.
                            ToastThrottle.setLastShownAt(System.currentTimeMillis());
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                ((ScreenShotsFragment) obj2).startSearch();
                return Unit.INSTANCE;
        }
        // Any kind other than 0 or 1 does nothing.
        return Unit.INSTANCE;
    }
}
