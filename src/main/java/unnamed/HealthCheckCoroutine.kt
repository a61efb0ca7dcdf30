/*
 * Runs the SDK health check with a 15-second limit and turns a timeout or exception into an error
 * result. It then hands the result to the handler on the main thread.
 */
package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * SDK health check
 */
internal class HealthCheckCoroutine(private val activity: MainActivity) {

    suspend fun run() {
        val result: HealthResult = runCatching {
            withTimeoutOrNull(15000L) {
                SdkHealthCheck(activity).check()
            } ?: HealthResult.Error("timeout")
        }.getOrElse { e ->
            HealthResult.Error(e.message ?: e::class.java.simpleName)
        }
        // The handler touches the activity's views and dialog, so it runs on Main.
        withContext(Dispatchers.Main) { HealthResultHandler(activity, result).handle() }
    }
}
