/*
 * Only resume, pause and destroy carry logic; the other callbacks are empty. The front activity is
 * held weakly and is cleared only by its own destroy. Each pause replaces any pending background
 * job, so at most one job runs at a time.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.presentation.app.AppBackgroundCoroutine
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Tracks the activity in front and the app's foreground state: a resume makes the app active at
 * once; a pause clears App.isAppActive and, unless another resume comes within the delay of
 * AppBackgroundCoroutine, reports the app as in the background.
 */
object CurrentActivity : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    var application: Application? = null

    /**
     * The reference is weak so a finished activity can still be garbage-collected; after that,
     * activity reads null.
     */
    private var current: WeakReference<Activity>? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var backgroundJob: Job? = null

    val activity: Activity?
        get() = current?.get()

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
        // Cancelling here keeps the app counted as active after a quick pause and resume, as when
        // one activity hands over to the next.
        backgroundJob?.cancel()
        backgroundJob = null
        App.isAppActive = true
        App.appActiveState.update(true)
    }

    override fun onActivityPaused(activity: Activity) {
        App.isAppActive = false
        // Any earlier pending job is cancelled first, so two pauses in a row leave one job, timed
        // from the latest pause.
        backgroundJob?.cancel()
        backgroundJob = scope.launch { AppBackgroundCoroutine().invoke() }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The check is by identity: when B resumes before A is destroyed, A's destroy must not
        // clear B.
        if (current?.get() === activity) {
            current = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {}
}
