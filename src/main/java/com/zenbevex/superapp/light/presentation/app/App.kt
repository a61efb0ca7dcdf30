/*
 * Sets up process-wide state when the app process starts. Processes whose name differs from the
 * application's process return from onCreate right after recording the instance. The main process
 * restores preference keys, initializes Firebase, builds the injection component early and starts
 * background work on a supervisor scope. The unlock monitor and the activity tracker are held by
 * this one Application object and released in onTerminate, which also cancels the scope;
 * onTrimMemory cancels only the scope. The companion holds global flags, the static instance that
 * AppContextHolder reads, and a Gson configured with Uri and SourcePath adapters.
 */
package com.zenbevex.superapp.light.presentation.app

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import com.zenbevex.superapp.light.utils.garneno.GarneNoSdkBootstrap
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AppComponentProvider
import unnamed.AppPrefKey
import unnamed.AppPrefKeys
import unnamed.CurrentActivity
import unnamed.FragmentInjector
import unnamed.JobReference
import unnamed.MediaSourceAdapter
import unnamed.ObservableValue
import unnamed.ScreenUnlockMonitor
import unnamed.SourcePath

class App : Application() {

    /**
     * Created on the first read of component; the default Lazy is synchronized, so concurrent
     * first reads still build a single injector.
     */
    private val componentLazy: Lazy<FragmentInjector> = lazy {
        AppComponentProvider(this, 0).invoke() as FragmentInjector
    }

    private var screenUnlockReceiver: ScreenUnlockMonitor? = null
    private var bootstrapJob: JobReference? = null
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; once the scope is
     * cancelled, new launches on it never run.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val component: FragmentInjector
        get() = componentLazy.value

    override fun onCreate() {
        super.onCreate()
        // Assigned before the process check, so instance is non-null in every process, which
        // AppContextHolder depends on.
        instance = this

        val processName = getProcessNameCompat()
        // A null name means the lookup failed and is treated as the main process; only a known,
        // different name skips setup.
        if (processName != null && processName != applicationInfo.processName) {
            return
        }

        AppPrefKeys.restore(applicationContext)
        // Any exception from the holder becomes null, and the preference migration below is then
        // skipped.
        val appContext = try {
            AppContextHolder.appContext
        } catch (_: Exception) {
            null
        }

        appContext?.let {
            AppPrefKeys.migrateFromPreferences(it)
        }
        isAppActive = false
        FirebaseApp.initializeApp(this)

        // Reading the property forces the lazy injector to be built now, on the main thread,
        // rather than on first use.
        component

        // Runs on Dispatchers.Default; the steps run one after another, and a failed bootstrap is
        // only logged, so the install-time step still runs.
        appScope.launch {
            AppPrefKey.getUserUuid(applicationContext)
            try {
                GarneNoSdkBootstrap.fetchTraffic(this@App)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling appScope stops this coroutine instead of being
                // logged as a bootstrap failure.
                throw e
            } catch (e: Exception) {
                Log.e("ApplicationClass", "GarneNo SDK bootstrap failed", e)
            }
            try {
                val prefs = applicationContext.getSharedPreferences("app_install", Context.MODE_PRIVATE)
                // Written only once, so the stored value stays the time of the first main-process
                // start since the preferences were created.
                if (!prefs.contains("app_install_time")) {
                    prefs.edit().putLong("app_install_time", System.currentTimeMillis()).apply()
                }
                AppPrefKey.getFirstActivationTime(applicationContext)
            } catch (_: Exception) {}
        }

        // The tracker is given the application first, then registered for both activity lifecycle
        // and component callbacks.
        CurrentActivity.application = this
        registerActivityLifecycleCallbacks(CurrentActivity)
        registerComponentCallbacks(CurrentActivity)
        screenUnlockReceiver = ScreenUnlockMonitor(applicationContext).also(ScreenUnlockMonitor::register)
    }

    override fun onTerminate() {
        super.onTerminate()
        screenUnlockReceiver?.unregister()
        screenUnlockReceiver = null
        appScope.cancel()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // At TRIM_MEMORY_COMPLETE or above the scope is cancelled for good and is not recreated,
        // so later launches on it do nothing.
        if (level >= TRIM_MEMORY_COMPLETE) {
            appScope.cancel()
        }
    }

    /**
     * Empty strings, and elements with no string form such as objects or JSON null, read as
     * Uri.EMPTY; serializing writes toString, so Uri.EMPTY round-trips as an empty string.
     */
    class UriTypeAdapter : JsonDeserializer<Uri>, JsonSerializer<Uri> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Uri {
            return try {
                val uriString = json.asString
                if (uriString.isNullOrEmpty()) Uri.EMPTY else Uri.parse(uriString)
            } catch (e: UnsupportedOperationException) {
                Uri.EMPTY
            }
        }

        override fun serialize(
            src: Uri,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            return JsonPrimitive(src.toString())
        }
    }

    companion object {

        var instance: App? = null
            private set

        /**
         * Reset to false in onCreate; it is separate from appActiveState, which is the observable
         * copy.
         */
        @JvmField
        var isAppActive = false

        /**
         * True while the splash's progress is running (and no ad is on screen).
         */
        @JvmField
        var splashProgressActive = false

        /**
         * Set when an ad fallback was shown during this splash; each splash clears it.
         */
        @JvmField
        var adFallbackShown = false

        /**
         * Set while a screen has asked for navigation that has not happened yet.
         */
        @JvmField
        var navigationPending = false

        /**
         * Set while an app uninstall started from the app is in progress.
         */
        @JvmField
        var uninstallInProgress = false

        @JvmField
        val appActiveState = ObservableValue(false)

        private val debugMode = true

        var wasBootstrapped = false
        var wasTracked = false
        var wasAnalyticsSent = false

        /**
         * Built once when the companion initializes and shared by all callers.
         */
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriTypeAdapter())
            .registerTypeAdapter(SourcePath::class.java, MediaSourceAdapter())
            .create()

    }
    object AppContextHolder {
        /**
         * Throws NullPointerException if read before onCreate has set instance.
         */
        val appContext: Context
            get() = instance!!.applicationContext
    }

}

/**
 * API 28 and above use the platform call; older versions read the process command line, whose
 * first NUL-terminated entry is the process name, and any read error gives null.
 */
private fun App.getProcessNameCompat(): String? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Application.getProcessName()
    }
    return try {
        File("/proc/self/cmdline")
            .readText()
            .substringBefore('\u0000')
            .trim()
            .takeIf { it.isNotEmpty() }
    } catch (_: Exception) {
        null
    }
}
