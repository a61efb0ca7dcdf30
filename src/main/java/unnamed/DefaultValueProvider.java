/*
 * Produces a value for the mode set at construction: mode 0 builds a new WrappedSerializer around
 * the shared StringSerializer on each call, mode 1 returns SessionData.a() and any other mode
 * returns WebViewAdPlayer.g().
 */
package unnamed;

import com.google.firebase.sessions.SessionData;
import com.unity3d.ads.adplayer.WebViewAdPlayer;

public final class DefaultValueProvider implements Function0 {
    public final int mode;

    public DefaultValueProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new WrappedSerializer<>(stringSerializer);
            case 1:
                return SessionData.a();
            default:
                return WebViewAdPlayer.g();
        }
    }
}
