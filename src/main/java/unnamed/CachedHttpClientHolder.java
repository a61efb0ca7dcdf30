/*
 * Builds one HTTP client backed by a disk cache in a subdirectory of the app's cache directory,
 * creating the directory if it is missing, and keeps the client in httpClient.
 */
package unnamed;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

public final class CachedHttpClientHolder implements ImageDownloader {
    public final HttpClient httpClient;

    public CachedHttpClientHolder(Context context) {
        File cache;
        long calculatedSize;
        HttpClient client;
        // Value unused; the read only loads WebpChunks.
        StringBuilder builder = WebpChunks.builder;
        cache = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        // Cache size: 2% of the disk, clamped to 5..50 MB.
        try {
            StatFs statFs = new StatFs(cache.getAbsolutePath());
            // Example: a 1 GiB filesystem gives 1,073,741,824 / 50 = 21,474,836 bytes, which is
            // inside the bounds; a 64 GiB one is capped at 50 MB. If StatFs rejects the path, 5 MB
            // is used instead.
            calculatedSize = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
        } catch (IllegalArgumentException unused) {
            calculatedSize = 5 * 1024 * 1024;
        }
        long size = Math.max(Math.min(calculatedSize, 50 * 1024 * 1024), 5 * 1024 * 1024);
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        clientBuilder.cache = new DiskCache(cache, size);
        client = new HttpClient(clientBuilder);
        this.httpClient = client;
    }

}
