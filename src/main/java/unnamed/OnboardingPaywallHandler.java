/*
 * Handles a paywall dismissal event for a PayWallFragment: when the paywall came from onboarding
 * it logs the event and shows a not-finished dialog whose two buttons are wired to follow-up
 * actions, and otherwise it closes the screen. Both button listeners are set after the dialog is
 * shown, and each is wrapped in DebouncedClickListener.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.Collections;

public final class OnboardingPaywallHandler implements dq2 {
    public final PayWallFragment owner;

    public OnboardingPaywallHandler(PayWallFragment payWallFragment) {
        this.owner = payWallFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((yo4) obj).getClass();
        PayWallFragment payWallFragment = this.owner;
        // The source is tested with dd3.c against "onboarding"; every other source goes to
        // closeScreen.
        if (dd3.c(payWallFragment.source, "onboarding")) {
            Analytics analytics = Analytics.getInstance();
            analytics.logEventWithParams("paywall_backfix", Collections.singletonMap("source", payWallFragment.source));
            MainActivity mainActivity = payWallFragment.getMainActivity();
            // Without a MainActivity no dialog is shown and the screen stays open, though the
            // event is already logged.
            if (mainActivity != null) {
                PayWallDialogAction payWallDialogAction = new PayWallDialogAction(payWallFragment, 2);
                PayWallDialogAction2 payWallDialogAction2 = new PayWallDialogAction2(payWallFragment, 2);
                int i = MainActivity.stableFlags;
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.notFinishedPayWallDialog, 50L, true);
                ActivityMainBinding activityBinding = mainActivity.binding;
                // binding is re-read and checked before each button; a null binding ends in throw
                // null after dd3.g, so the call never returns normally.
                if (activityBinding == null) {
                    dd3.g("binding");
                    throw null;
                }
                activityBinding.notFinishedPayWallDialog.primaryButton.setOnClickListener(new DebouncedClickListener(new MainActivityRevealAction(mainActivity, payWallDialogAction)));
                ActivityMainBinding activityBinding2 = mainActivity.binding;
                if (activityBinding2 == null) {
                    dd3.g("binding");
                    throw null;
                }
                activityBinding2.notFinishedPayWallDialog.secondaryButton.setOnClickListener(new DebouncedClickListener(new ContentFadeAction(mainActivity, payWallDialogAction2)));
            }
        } else {
            payWallFragment.closeScreen();
        }
        return e67.a;
    }
}
