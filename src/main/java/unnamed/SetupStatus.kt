package unnamed

import android.content.Context

/** Whether the start setup (permissions and accesses) was completed, as stored under SETUP_COMPLETED. */
object SetupStatus {
    @JvmStatic
    fun isComplete(context: Context): Boolean =
        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            .getBoolean(AppPrefKey.SETUP_COMPLETED.key, false)
}
