/*
 * Runnable that calls one of two static methods with the stored objects, chosen by type. Type 0
 * passes target and other, cast to String, to ag.c; any other type passes them to za.f.
 */
package unnamed;

import com.unity3d.mediation.LevelPlayAdInfo;

public final class ScheduledActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object other;

    public ScheduledActionRunnable(int type, Object target, Object other) {
        this.type = type;
        this.target = target;
        this.other = other;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                com.ironsource.ag.c((com.ironsource.ag) this.target, (String) this.other);
                return;
            default:
                com.ironsource.za.f((LevelPlayAdInfo) this.target, (com.ironsource.za) this.other);
        }
    }
}
