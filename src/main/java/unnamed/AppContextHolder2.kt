/*
 * Keeps the application context of whatever Context is passed in.
 */
package unnamed

import android.content.Context

class AppContextHolder2(context: Context) {
    @JvmField
    val appContext = context.applicationContext
}
