/*
 * Shows an interstitial from MainActivity once a readiness check passes, and reports failure
 * through a callback. A fresh flag is shared with the OnceRunner used as the show listener.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialShowAction implements bq2 {
    public final ActionSupplier interstitialReady;
    public final MainActivity activity;

    public final UnitAction onFailed;

    public InterstitialShowAction(ActionSupplier actionSupplier, MainActivity mainActivity, UnitAction unitAction) {
        this.interstitialReady = actionSupplier;
        this.activity = mainActivity;
        this.onFailed = unitAction;
    }

    @Override
    public final Object invoke() {
        int i = MainActivity.STATIC_ANCHOR;
        // When the supplier reports not ready, nothing is shown and onFailed is not called either.
        if (!((Boolean) this.interstitialReady.invoke()).booleanValue()) {
            return e67.a;
        }
        // A new flag per call, so each show attempt gets its own once-only guard inside
        // OnceRunner.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // A false result from showAd runs onFailed right away, in addition to whatever OnceRunner
        // does later.
        if (!MediationWaterfall.companion.getInstance().showAd(AdType2.INTER, this.activity, new OnceRunner(atomicBoolean, this.interstitialReady, this.onFailed))) {
            this.onFailed.invoke();
        }
        return e67.a;
    }
}
