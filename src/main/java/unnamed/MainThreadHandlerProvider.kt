/*
 * Supplies a handler data source bound to the main looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class MainThreadHandlerProvider : DataSourceProvider<HandlerDataSource<Handler>> {
    /**
     * Each read builds a new source, and it throws IllegalStateException when no main looper
     * exists.
     */
    override val dataSource: HandlerDataSource<Handler>
        get() = HandlerDataSource(
            Looper.getMainLooper()?.createAsyncHandler()
                ?: error("The main looper is not available")
        )
}
