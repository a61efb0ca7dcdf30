/*
 * Callable that runs Algorithm.load with the stored context, entries, key and mode, and returns
 * its result.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final List entries;
    public final String key;
    public final int mode;
    public final Context context;

    public ResultCallable(Context context, List list, String key, int mode) {
        this.key = key;
        this.context = context;
        this.entries = list;
        this.mode = mode;
    }

    @Override
    public final Object call() throws Exception {
        try {
            String key = this.key;
            return Algorithm.load(this.context, this.entries, key, this.mode);
        }
        catch (Throwable throwable) {
            return new Algorithm.Result(-3);
        }
    }
}
