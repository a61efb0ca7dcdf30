/*
 * A kind code fixed at construction picks the action taken on each value. Kind 0 reacts in
 * MainActivity to a Boolean duplicate-ad flag. Kinds 1 and above pass the target and the argument
 * to static helpers on yads.dm2 or yads.kl2 and return their result. Kind 0 needs the activity's
 * postActionStateMachine to be set already, or the call fails through Intrinsics.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class ActivityAdStateHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ActivityAdStateHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch(kind) {
            case 0: {
                final MainActivity mainActivity = (MainActivity) target;
                final boolean isDuplicate = (Boolean) value;
                final PostActionStateMachine stateMachine = mainActivity.postActionStateMachine;
                if(stateMachine == null) {
                    Intrinsics.throwUninitializedProperty("postActionStateMachine");
                    throw null;
                }
                // The flag reaches the state machine only when it has a current ad. A true flag
                // records a duplicate_ad_observed event for that ad, tagged with the waterfall's
                // lastShownAdName.
                final AdState ad = stateMachine.getCurrent();
                if(ad != null) {
                    if(isDuplicate) {
                        final PostActionStateMachine stateMachine2 = mainActivity.postActionStateMachine;
                        if(stateMachine2 == null) {
                            Intrinsics.throwUninitializedProperty("postActionStateMachine");
                            throw null;
                        }
                        final String adName = ad.adName;
                        final String lastShownAdName = ((MediationWaterfall) MediationWaterfall.instance.getValue()).lastShownAdName;
                        // The event is sent while holding the state machine's monitor, so it
                        // cannot interleave with other code synchronized on the same object.
                        synchronized(stateMachine2) {
                            stateMachine2.handleEvent(adName, "duplicate_ad_observed", new DuplicateAdAction(lastShownAdName, stateMachine2));
                        }
                    }
                    else {
                        mainActivity.handleNonDuplicateAd();
                    }
                }

                // This step runs even when there is no current ad. A false flag resumes a pending
                // action once and then clears hasPendingAction so the same action is not resumed
                // again.
                if(!isDuplicate && mainActivity.hasPendingAction) {
                    MainActivity.resumePendingAction(mainActivity);
                    mainActivity.hasPendingAction = false;
                }

                // m() runs on every false flag, after any pending action has been resumed.
                if(!isDuplicate) {
                    mainActivity.m();
                }
                return Unit.INSTANCE;
            }
            case 1:
                return yads.dm2.a((yads.dm2) target, (yads.ym3) value);
            // Any kind other than 0 and 1 lands here, so kind 2 and all higher values go to
            // yads.kl2.
            default:
                return yads.kl2.a((yads.kl2) target, (yads.gn) value);
        }
    }
}
