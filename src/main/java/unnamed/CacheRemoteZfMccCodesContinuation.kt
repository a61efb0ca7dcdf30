/*
 * Passes MCC codes to the SDK traffic module only once initialized.
 */
package unnamed

import com.garneno.sdk.GarneNoSdk

suspend fun cacheRemoteZfMccCodes(mccCodes: Set<String>) {
    if (GarneNoSdk.isInitialized()) {
        GarneNoSdk.traffic.updateMccCodes(mccCodes)
    }
}
