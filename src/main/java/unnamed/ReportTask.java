/*
 * Runnable that holds one of two static calls, chosen by an integer tag, with three captured
 * objects. Tag 0 passes a reward and the ad info to Va.h. Every other tag passes the receiver, the
 * argument and a list to i2.b, so each tag must be paired with objects of the matching types.
 */
package unnamed;

import com.ironsource.Va;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;

import java.util.List;

public final class ReportTask implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object arg;
    public final Object extra;

    public ReportTask(int i, Object receiver, Object arg, Object extra) {
        this.kind = i;
        this.receiver = receiver;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object extra = this.extra;
        Object arg = this.arg;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                Va.h((Va) receiver, (LevelPlayReward) arg, (LevelPlayAdInfo) extra);
                return;
            default:
                com.applovin.impl.i2.b((com.applovin.impl.i2) receiver, (com.applovin.impl.h2) arg, (List) extra);
                return;
        }
    }
}
