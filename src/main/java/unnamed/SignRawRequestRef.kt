/*
 * Wraps GarneNoNativeBridge.signRawRequest as a three-argument function value that passes its
 * arguments straight through.
 */
package unnamed

import com.garneno.sdk.internal.nativebridge.GarneNoNativeBridge

// Функциональная ссылка на нативный signRawRequest.
class SignRawRequestRef(private val receiver: GarneNoNativeBridge) :
    (String, Long, ByteArray) -> Any? {
    override fun invoke(appId: String, requestTs: Long, bodyHash: ByteArray): Any? =
        receiver.signRawRequest(appId, requestTs, bodyHash)
}
