/*
 * Callback over one target with two roles. As a listener event, it passes the target as a
 * VideoSize to onVideoSizeChanged. As an mo3, its a() delegates to kk3.a with the target.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import yads.mo3;

public final class VideoSizeNotifier implements ListenerDispatcher.Event, mo3 {
    public final Object target;

    public VideoSizeNotifier(Object obj) {
        this.target = obj;
    }

    @Override
    public boolean a(yads.nn3 nn3) {
        return yads.kk3.a((yads.kk3) this.target, nn3);
    }

    @Override
    public void invoke(Object p0) {
        ((Player.Listener) p0).onVideoSizeChanged((VideoSize) this.target);
    }
}
