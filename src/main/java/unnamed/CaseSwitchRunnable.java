/*
 * Forwards its two payloads to one of three library calls chosen by caseIndex: index 0 goes to
 * ConfigManager.a, index 1 goes to dq.a, and any other index goes to i0.w. Each payload is cast to
 * that call's parameter type.
 */
package unnamed;

import com.vungle.ads.internal.ConfigManager;

import java.util.Map;

public final class CaseSwitchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int caseIndex;


    public CaseSwitchRunnable(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }


    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: ConfigManager.a((com.vungle.ads.internal.downloader.t)this.first, (Map)this.second); return;
            case 1: com.kwai.network.a.dq.a((com.kwai.network.a.ng.c)this.first, (com.kwai.network.a.yp)this.second); return;

            default: com.my.tracker.obfuscated.i0.w((com.my.tracker.obfuscated.i0)this.first, (com.my.tracker.obfuscated.f3)this.second); return;
        }
    }
}
