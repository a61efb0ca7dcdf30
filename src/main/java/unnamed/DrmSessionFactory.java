/*
 * Static factory that takes a DRM config and is typed to return a DefaultDrmSessionManager.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import java.util.HashMap;

public final class DrmSessionFactory {
    public final Object lock = new Object();

    public static DefaultDrmSessionManager createDrmSessionManager(com.google.android.exoplayer2.p.c drmConfig) {
        new DrmSessionDefaults();
        // getClass makes a null config fail with NullPointerException.
        drmConfig.getClass();
        new HashMap<>();
        throw null;
    }
}
