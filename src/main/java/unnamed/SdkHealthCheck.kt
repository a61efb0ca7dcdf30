/*
 * Makes sure the SDK is initialized with the application before asking it for a health result; the
 * cast throws unless the application is an App.
 */
package unnamed

import com.garneno.sdk.GarneNoSdk
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.utils.garneno.GarneNoSdkBootstrap

/**
 * SDK health check
 */
internal class SdkHealthCheck(private val activity: MainActivity) {

    suspend fun check(): HealthResult {
        GarneNoSdkBootstrap
            .ensureInitialized(activity.application as App)
        return GarneNoSdk.health.checkHealth()
    }
}
