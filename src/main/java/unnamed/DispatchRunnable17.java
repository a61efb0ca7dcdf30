package unnamed;

import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;

/**
 * The constructor takes the payload first, then the kind. The payload must match the cast of the
 * branch that kind selects, or run throws ClassCastException.
 */
public final class DispatchRunnable17 implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable17(Object obj, int i) {
        kind = i;
        payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 hands the payload to the tracker, any other kind to the CDN config handler
        switch (kind) {
            case 0:
                com.my.tracker.obfuscated.i0.p((com.my.tracker.obfuscated.i0) payload);
                return;
            default:
                // Every kind other than 0, including negative values, ends up here.
                com.kwai.network.a.pp.c((AllianceColdConfig.CdnDomainsConfig) payload);
                return;
        }
    }
}
