package unnamed

import androidx.collection.ArrayMap

/** Signed calls to the GarneNo backend: the ads endpoint and the install notice. */
interface RequestSigner {
    suspend fun resolveAdsUrl(path: String, jsonBody: String): ResponseData?

    suspend fun sendNotice(source: String, token: String, event: ArrayMap<String, String?>): ResponseData?
}
