/*
 * Keeps image cache and download statistics. StatsHandler updates the counters on a dedicated
 * background thread, one message per event. createSnapshot copies the counters, along with the
 * cache's current size and maximum, into a StatsSnapshot stamped with the current time. The
 * constructor also starts that thread and posts a delayed message to a second handler on the same
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public final class StatsCollector2 {
    public final LruBitmapPoolFactory cache;
    public final StatsHandler handler;

    /**
     * Written only by StatsHandler; each average is the integer division of its total by its
     * count, recomputed on every matching event.
     */
    public long cacheHitCount;
    public long cacheMissCount;
    public int transformedBitmapCount;
    public int originalBitmapCount;
    public int downloadCount;
    public long totalOriginalBitmapSize;
    public long averageOriginalBitmapSize;
    public long totalTransformedBitmapSize;
    public long averageTransformedBitmapSize;
    public long totalDownloadSize;
    public long averageDownloadSize;

    public StatsCollector2(LruBitmapPoolFactory cache) {
        this.cache = cache;
        // Priority 10 is the android.os.Process background thread priority; the thread is started
        // at once so its looper is available below.
        HandlerThread statsThread = new HandlerThread("Picasso-Stats", 10);
        statsThread.start();

        // only reads the shared builder; the value is not used
        StringBuilder sharedBuilder = ImageUtils.sharedBuilder;
        Handler looperHandler = new RepeatingTickHandler(statsThread.getLooper());

        Message message = looperHandler.obtainMessage();
        // Sends an empty message to the tick handler with a one-second delay.
        looperHandler.sendMessageDelayed(message, 1000L);
        this.handler = new StatsHandler(statsThread.getLooper(), this);
    }

    public final StatsSnapshot createSnapshot() {
        int maxSize = this.cache.lruPool.maxSize();
        int size = this.cache.lruPool.size();
        return new StatsSnapshot(maxSize, size, this.cacheHitCount, this.cacheMissCount, this.totalDownloadSize, this.totalOriginalBitmapSize, this.totalTransformedBitmapSize, this.averageDownloadSize, this.averageOriginalBitmapSize, this.averageTransformedBitmapSize, this.downloadCount, this.originalBitmapCount, this.transformedBitmapCount, System.currentTimeMillis());
    }

    public static final class StatsHandler extends Handler {
        public final StatsCollector2 stats;

        public StatsHandler(Looper looper, StatsCollector2 stats) {
            super(looper);
            this.stats = stats;
        }

        @Override
        public final void handleMessage(Message msg) {

            // what selects the event: 0 cache hit, 1 cache miss, 2 original bitmap size in arg1, 3
            // transformed bitmap size in arg1, 4 download size as a Long in obj.
            switch (msg.what) {
                case 0:
                    this.stats.cacheHitCount++;
                    break;
                case 1:
                    this.stats.cacheMissCount++;
                    break;
                case 2:
                    long bitmapSize = msg.arg1;
                    this.stats.originalBitmapCount++;

                    this.stats.totalOriginalBitmapSize += bitmapSize;
                    // The count is incremented first, so the divisor is at least 1; e.g. sizes 100
                    // and 51 give total 151 and average 75.
                    this.stats.averageOriginalBitmapSize = this.stats.totalOriginalBitmapSize / this.stats.originalBitmapCount;
                    break;
                case 3:
                    long transformedBitmapSize = msg.arg1;
                    this.stats.transformedBitmapCount++;

                    this.stats.totalTransformedBitmapSize += transformedBitmapSize;
                    this.stats.averageTransformedBitmapSize = this.stats.totalTransformedBitmapSize / this.stats.transformedBitmapCount;
                    break;
                case 4:
                    // Unboxed when added to the total, so a null obj throws NullPointerException.
                    Long downloadSize = (Long) msg.obj;
                    this.stats.downloadCount++;

                    this.stats.totalDownloadSize += downloadSize;
                    this.stats.averageDownloadSize = this.stats.totalDownloadSize / this.stats.downloadCount;
                    break;
                default:
                    // Unknown codes are posted to ImageLoader.mainHandler as a runnable that
                    // throws there, not on the stats thread.
                    ImageLoader.mainHandler.post(new UnhandledStatsMessageRunnable(msg));
            }

        }
    }
}
