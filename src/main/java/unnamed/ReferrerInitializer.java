/*
 * Computes a flow result for the app. Variant 0 uses the application context to decide whether the
 * ZF flow is triggered, and for what reason. If GarneNoAppSignals reports hasClickAndSourceIds,
 * the reason is HOST_REFERRER_KEY. Failing that, a stored MCC code of 250 or a set carrier flag
 * gives reason MCC. Otherwise the returned FlowResult holds a null state. Any other variant throws
 * IllegalArgumentException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

import com.zenbevex.superapp.light.utils.garneno.GarneNoAppSignals;

/**
 * Variant 0 (the only one) needs an Application.
 */
public final class ReferrerInitializer implements Function0<Object> {
    public final int variant;
    public final Object target;

    public ReferrerInitializer(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                GarneNoAppSignals garnenoAppSignals = GarneNoAppSignals.INSTANCE;
                Context applicationContext = ((Application) obj).getApplicationContext();
                garnenoAppSignals.getClass();
                FlowType flowType = FlowType.ZF;
                FlowState flowState;
                if (GarneNoAppSignals.INSTANCE.hasClickAndSourceIds(applicationContext)) {
                    flowState = new FlowState(flowType, FlowReason.HOST_REFERRER_KEY);
                } else {
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    // A missing code defaults to "0" and a null stored value is treated as empty,
                    // so neither matches 250.
                    String storedUserMccCode = sharedPreferences.getString("USER_MCC_CODE_KEY", "0");
                    flowState = !(storedUserMccCode == null ? "" : storedUserMccCode).equals("250")
                            && !sharedPreferences.getBoolean("IS_USER_BLACK_FLOW_FROM_CARRIER_KEY", false) ? null
                            : new FlowState(flowType, FlowReason.MCC);
                }
                return new FlowResult(flowState);
            default:
                throw new IllegalArgumentException("variant " + i);
        }
    }
}
