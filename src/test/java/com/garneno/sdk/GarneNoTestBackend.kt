package com.garneno.sdk

import android.app.Application
import com.garneno.sdk.backend.GarneNoStandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import unnamed.Config

/**
 * One stand-in backend for the test JVM, set as the "local" environment's backend before the app
 * starts, and the SDK started against it (the app's own bootstrap may already have done so).
 */
object GarneNoTestBackend {
    /**
     * On the local environment's default address, since the app's own start may have started the
     * SDK in an earlier test of this process; when that port is taken, on a free one named by the
     * setting.
     */
    val server: GarneNoStandInServer by lazy {
        val port = java.net.URI(GarneNoSdkEnvironment.DEFAULT_LOCAL_BACKEND_URL).port
        runCatching { GarneNoStandInServer(port) }.getOrElse {
            GarneNoStandInServer().also { System.setProperty(GarneNoSdkEnvironment.BACKEND_URL_PROPERTY, it.url) }
        }
    }

    fun ensureSdk(app: Application) {
        server
        if (GarneNoSdk.isInitialized()) return
        val config =
            GarneNoSdkConfig(
                initToken = "{\"publicKey\":\"test-public-key\"}",
                environment = GarneNoSdkEnvironment("local", "1.2.09g"),
                carrier = Config(setOf("250"), 1),
                debug = false,
                callbacks = GarneNoCallbacks(),
            )
        GarneNoSdk.init(app, config)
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
