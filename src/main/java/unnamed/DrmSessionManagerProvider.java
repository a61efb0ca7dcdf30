/*
 * Builds a DefaultDrmSessionManager from a media3 DRM configuration. It creates a callback from
 * the license URI string, a configuration flag and a new data source factory, then copies every
 * configured request header into that callback. Next it checks the track types and constructs the
 * manager, and finally attaches a copy of the configuration's byte array. The instance fields (a
 * configuration, a manager and a lock) are not used by the static method.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class DrmSessionManagerProvider {

    public androidx.media3.common.j.d drmConfiguration;

    public DefaultDrmSessionManager drmSessionManager;
    public final Object lock = new Object();

    public static DefaultDrmSessionManager createSessionManager(androidx.media3.common.j.d drmConfiguration) {
        androidx.media3.datasource.c.a dataSourceFactory = new androidx.media3.datasource.c.a();
        Uri uri = drmConfiguration.c;
        // A null URI is passed as a null string instead of failing.
        androidx.media3.exoplayer.drm.h drmCallback = new androidx.media3.exoplayer.drm.h(uri == null ? null : uri.toString(), drmConfiguration.g, dataSourceFactory);
        com.google.common.collect.g headers = drmConfiguration.d;
        // Entry set is created lazily and cached on the map
        com.google.common.collect.h entrySet = headers.b_3;
        if (entrySet == null) {
            entrySet = headers.g();
            headers.b_3 = entrySet;
        }
        Iterator it = entrySet.l_3();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            // A null key or value throws NullPointerException here, before that header is stored.
            str.getClass();
            str2.getClass();
            // Each put holds the monitor of the header map it writes to.
            synchronized (drmCallback.d) {
                drmCallback.d.put(str, str2);
            }
        }
        HashMap hashMap = new HashMap();
        UUID defaultUuid = MediaConstants.DEFAULT_UUID;
        androidx.media3.exoplayer.upstream.a errorPolicy = new androidx.media3.exoplayer.upstream.a();
        UUID uuid = drmConfiguration.b;
        uuid.getClass();
        // Each unpacked track type must be 1 or 2 to pass checkArgument.
        int[] trackTypes = IntArrays.toArray(drmConfiguration.h);
        for (int trackType : trackTypes) {
            Checks.checkArgument(trackType == 2 || trackType == 1);
        }
        // The manager gets its own clone of the track-type array and a new empty HashMap.
        DefaultDrmSessionManager defaultDrmSessionManager = new DefaultDrmSessionManager(uuid, drmCallback, hashMap, drmConfiguration.e, (int[]) trackTypes.clone(), drmConfiguration.f_2, errorPolicy);
        byte[] bArr = drmConfiguration.i;
        // The copy keeps later changes to the configuration's array from reaching the manager. A
        // null array stays null.
        bArr = bArr != null ? Arrays.copyOf(bArr, bArr.length) : null;
        // v is assigned only after checkState confirms that the manager's m collection is empty.
        Checks.checkState(defaultDrmSessionManager.m.isEmpty());
        defaultDrmSessionManager.v = bArr;
        return defaultDrmSessionManager;
    }
}
