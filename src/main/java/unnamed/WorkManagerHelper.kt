package unnamed

import android.content.Context

/** Holds the application context WorkManager is reached through. */
class WorkManagerHelper(val context: Context)
