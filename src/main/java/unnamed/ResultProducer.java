/*
 * Wraps one of two no-argument calls chosen by the version number. Version 0 fetches a value
 * through a static helper, given its target and a string. Every other version reads the main
 * activity's result, passes it to a consumer and returns Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;

public final class ResultProducer implements Callback {
    public final int $version;
    public final Object target;
    public final Object argument;

    public ResultProducer(int version, Object target, Object argument) {
        this.$version = version;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int version = this.$version;
        Object argument = this.argument;
        Object target = this.target;
        switch (version) {
            case 0:
                return CommonInitAwaitingGetHeaderBiddingToken.a((CommonInitAwaitingGetHeaderBiddingToken) target, (String) argument);
            default:
                ResultConsumer consumer = (ResultConsumer) target;
                int mode = MainActivity.MODE;
                consumer.invoke(((MainActivity) argument).getResult());
                return UnitValue.INSTANCE;
        }
    }
}
