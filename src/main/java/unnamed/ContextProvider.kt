/*
 * Wraps an Android Context, exposed as a read-only property.
 */
package unnamed

import android.content.Context

class ContextProvider(val context: Context)
