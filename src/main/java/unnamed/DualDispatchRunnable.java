/*
 * Runnable that forwards target and argument to one of three calls chosen by kind. Kind 0 goes to
 * MediationServiceImpl.b.a with a MaxAd, kind 1 calls a on target, and any other value goes to the
 * static za.o. Target and argument are cast only inside run, so they must match the types expected
 * by the kind they were built with.
 */
package unnamed;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAd;

public final class DualDispatchRunnable implements Runnable{
    public final int kind;
    public final Object target;
    public final Object argument;

    public DualDispatchRunnable(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediationServiceImpl.b.a((MediationServiceImpl.b)this.target, (MaxAd)this.argument);
                break;
            case 1:
                ((yads.wt3)this.target).a((yads.ut3)this.argument);
                break;
            default:
                com.ironsource.za.o((com.ironsource.za)this.target, (com.ironsource.wa)this.argument);
                break;
        }
    }
}
