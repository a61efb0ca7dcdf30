package unnamed;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

// Supplies the current time in seconds or the Crashlytics workers, chosen by type.
public final class TimeOrWorkerSupplier implements bq2 {
    public final int type;

    public TimeOrWorkerSupplier(int type) {
        this.type = type;
    }

    @Override
    public Object invoke() {
        switch (this.type) {
            case 0:
                // Integer division drops the leftover milliseconds, so 12,345 ms gives 12 s.
                return Long.valueOf(System.currentTimeMillis() / 1000);
            default:
                return CrashlyticsWorkers.Companion.b();
        }
    }

}
