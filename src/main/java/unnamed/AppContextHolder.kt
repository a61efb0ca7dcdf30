/*
 * Wraps an Android Context in a holder that exposes it read-only.
 */
package unnamed

import android.content.Context

class AppContextHolder(val context: Context)
