package com.garneno.sdk

import android.app.Application
import com.garneno.sdk.backend.GarneNoStandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.zenbevex.superapp.light.utils.garneno.GarneNoSdkBootstrap

/**
 * One stand-in backend for the test JVM, on the address the app's config asset ("local"
 * environment) names, and the SDK as App.onCreate's bootstrap started it.
 */
object GarneNoTestBackend {
    /**
     * On the local environment's address, since the app's own start (in whatever test came first
     * in this process) started the SDK against it; when that port is taken, on a free one named by
     * the setting, which an SDK not yet started still reads.
     */
    val server: GarneNoStandInServer by lazy {
        val url = System.getProperty(GarneNoSdkEnvironment.BACKEND_URL_PROPERTY) ?: GarneNoSdkEnvironment.DEFAULT_LOCAL_BACKEND_URL
        runCatching { GarneNoStandInServer(java.net.URI(url).port) }.getOrElse {
            GarneNoStandInServer().also { System.setProperty(GarneNoSdkEnvironment.BACKEND_URL_PROPERTY, it.url) }
        }
    }

    /**
     * Waits for the bootstrap App.onCreate launched (config asset, init, analytics sink, carrier).
     * The bootstrap lives once per process and steps on the main looper; when the test whose App
     * launched it ended without turning the looper, Robolectric's reset dropped that step and the
     * shared wait would never end, so it is started over once.
     */
    fun ensureSdk(app: Application) {
        server
        runCatching { await(3_000) { GarneNoSdkBootstrap.ensureInitialized(app) } }.onFailure {
            GarneNoSdkBootstrap::class.java.getDeclaredField("initDeferred").apply { isAccessible = true }.set(GarneNoSdkBootstrap, null)
            await { GarneNoSdkBootstrap.ensureInitialized(app) }
        }
    }

    /**
     * The context the SDK was started with. The SDK lives once per process, while Robolectric makes
     * a new Application for each test, so device state the SDK reads goes on this one.
     */
    fun sdkContext(): android.content.Context {
        val field = GarneNoSdk::class.java.getDeclaredField("runtime").apply { isAccessible = true }
        val runtime = field.get(GarneNoSdk)!!
        val carrier = runtime.javaClass.getDeclaredMethod("getCarrierInfo").apply { isAccessible = true }
        return (carrier.invoke(runtime) as unnamed.CarrierInfoProvider).context
    }

    /** Runs [block] off the main thread while the main looper keeps turning, and returns its result. */
    fun <T> await(timeoutMs: Long = 20_000, block: suspend () -> T): T {
        val job: Deferred<T> = CoroutineScope(Dispatchers.IO).async { block() }
        val end = System.currentTimeMillis() + timeoutMs
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        check(job.isCompleted) { "timed out" }
        @Suppress("EXPERIMENTAL_API_USAGE")
        return job.getCompleted()
    }

    fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return condition()
    }
}
