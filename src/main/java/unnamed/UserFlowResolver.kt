package unnamed

import com.garneno.sdk.GarneNoSdk

/**
 * The user flow the GarneNo SDK resolved: true for the ZF flow. Throws while the SDK is not
 * initialized, so callers fall back to their local check.
 */
object UserFlowResolver {
    suspend fun resolve(context: android.content.Context): Boolean {
        check(GarneNoSdk.isInitialized()) { "GarneNoSdk is not initialized" }
        return GarneNoSdk.traffic.getState().type == FlowType.ZF
    }
}
