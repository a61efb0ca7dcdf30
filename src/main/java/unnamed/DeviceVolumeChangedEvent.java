/*
 * An immutable event holding a volume level and a mute flag. invoke casts each listener to the
 * player listener type and passes both captured values to onDeviceVolumeChanged.
 */
package unnamed;

public final class DeviceVolumeChangedEvent implements ListenerNotifier.Event {
    public final int volume;
    public final boolean muted;

    public DeviceVolumeChangedEvent(int volume, boolean muted) {
        this.volume = volume;
        this.muted  = muted;
    }

    @Override
    public final void invoke(Object listener) {
        int volume = this.volume;
        boolean muted = this.muted;
        ((com.google.android.exoplayer2.v.c) listener).onDeviceVolumeChanged(volume, muted);
    }
}
