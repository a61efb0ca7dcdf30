/*
 * If the mediation waterfall state already holds true, run only sets the activity's loadingSkipped
 * flag. Otherwise it adds an AnimatorCleanupListener that carries the onFinished callback to the
 * loader animation's animator. It then calls v() on that animation view, so the listener is in
 * place before that call.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class LottieAnimationRunnable implements Runnable {
    public final MainActivity activity;
    public final bq2 onFinished;

    public LottieAnimationRunnable(MainActivity mainActivity, bq2 function0) {
        this.activity = mainActivity;
        this.onFinished = function0;
    }

    @Override
    public final void run() {
        bq2 function0;
        MainActivity mainActivity = this.activity;
        if (((MediationWaterfall)MediationWaterfall.companion.getInstance()).state.value.booleanValue()) {
            MainActivity mainActivity2 = this.activity;
            mainActivity2.loadingSkipped = true;
            return;
        }
        MainActivity mainActivity3 = this.activity;
        function0 = this.onFinished;
        ActivityMainBinding activityBinding = mainActivity3.binding;
        // The activity's binding must already be set. When it is null, dd3.g is called with
        // "binding" and the method throws before touching the animation.
        if (activityBinding == null) {
            dd3.g("binding");
            throw null;
        }
        LottieAnimationView lottieAnimationView = activityBinding.loaderAnimation;
        AnimatorCleanupListener listener = new AnimatorCleanupListener(mainActivity, function0);
        lottieAnimationView.z.c.addListener(listener);
        mainActivity3 = this.activity;
        activityBinding = mainActivity3.binding;
        if (activityBinding != null) {
            activityBinding.loaderAnimation.v();
            return;
        }
        dd3.g("binding");
        throw null;
    }
}
