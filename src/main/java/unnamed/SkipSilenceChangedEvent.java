/*
 * Captures a skip-silence flag so that an event dispatcher can deliver it to each listener through
 * onSkipSilenceEnabledChanged.
 */
package unnamed;

public final class SkipSilenceChangedEvent implements EventDispatcher.ListenerConsumer {
    public final boolean enabled;

    public SkipSilenceChangedEvent(boolean z) {
        this.enabled = z;
    }

    @Override
    public final void invoke(Object obj) {
        // The listener must be of the type cast to below, or delivery throws ClassCastException.
        boolean z = this.enabled;
        ((com.google.android.exoplayer2.v.c) obj).onSkipSilenceEnabledChanged(z);
    }
}
