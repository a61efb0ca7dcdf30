/*
 * Maps the waterfall's reward flags to a MainActivity.RewardResult and passes it to the consumer.
 * The result is EARNED when rewardStarted is set, CLOSED_WITHOUT_REWARD when only rewardCompleted
 * is set, and TECHNICAL_BYPASS when neither is set.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class RewardResultCallback implements NoArgFunction {
    public final MediationWaterfall waterfall;
    public final RewardResultConsumer consumer;

    public RewardResultCallback(MediationWaterfall waterfall, MainActivity mainActivity, RewardResultConsumer consumer) {
        this.waterfall = waterfall;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke() {
        int marker = MainActivity.INSTANCE_MARKER;
        MediationWaterfall mediationWaterfall = this.waterfall;
        // rewardStarted is checked first, so it wins even when rewardCompleted is also true.
        this.consumer.invoke(mediationWaterfall.rewardStarted ? MainActivity.RewardResult.EARNED : mediationWaterfall.rewardCompleted ? MainActivity.RewardResult.CLOSED_WITHOUT_REWARD : MainActivity.RewardResult.TECHNICAL_BYPASS);
        return Unit.INSTANCE;
    }
}
