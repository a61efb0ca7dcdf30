/*
 * Database callback that reads the last metrics upload time from the first row of
 * global_log_event_state. It pairs that time with the fallback time given at construction in a
 * TimeWindow.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class MetricsStateReader implements EventStore.EventCallback {
    public final long fallbackTimeMs;

    public MetricsStateReader(long fallbackTimeMs) {
        this.fallbackTimeMs = fallbackTimeMs;
    }

    @Override
    public final Object apply(Object obj) {
        long fallbackTimeMs = this.fallbackTimeMs;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Cursor query = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
        // The cursor is closed in finally, so it is released even if reading the column throws.
        try {
            Cursor cursor = query;
            cursor.moveToNext();
            long lastMetricsUploadMs = cursor.getLong(0);
            return new TimeWindow(lastMetricsUploadMs, fallbackTimeMs);
        } finally {
            query.close();
        }
    }
}
