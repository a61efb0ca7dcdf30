/*
 * A zero-argument callback that acts on target according to kind. Kind 0 treats target as a
 * PrivacyFragment and asks the system, through that fragment's context, to view a fixed web page.
 * If starting the activity throws, for instance when no app handles the view intent, a short error
 * toast is shown instead, rate-limited by a timestamp kept in ToastThrottle. Every path returns
 * Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.app.App;
import kotlin.Unit;

/**
 * kind picks the action: 0 opens the privacy link. target's type must match that kind.
 */
public final class ActionSupplier4 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ActionSupplier4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // Any kind other than 0 does nothing and falls through to the final return of Unit.
        switch (i) {
            case 0:
                {
                    Context context = ((PrivacyFragment) obj).requireContext();
                    ObservableValue<Boolean> appActiveState = App.appActiveState;
                    try {
                        AppPrefKey appLinks = AppPrefKey.INSTANCE;
                        Uri uri = Uri.parse("https://app-policy.example/privacy.html");
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Exception e) {
                        String message = context.getString(R.string.can_t_open_link);
                        // show the toast at most once every two seconds
                        if (System.currentTimeMillis() - ToastThrottle.getLastShownAt() > 2000L) {
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(context, message, 0).show();
                            ToastThrottle.setLastShownAt(System.currentTimeMillis());
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }
}
