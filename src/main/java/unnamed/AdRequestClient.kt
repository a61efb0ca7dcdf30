/*
 * Encodes a creative request as JSON, sends it through the request signer for a placement type,
 * and unwraps the reply envelope into its data or null.
 */
package unnamed

class AdRequestClient(
    val api: NativeRequestSigner,
    val json: Json
) {

    suspend fun requestAd(
        placementType: String,
        request: CreativeRequestDto
    ): NativeResponseDto? {

        val requestBody = json.encodeToString(CreativeRequestDto.serializer(), request)

        val response = api.sendAdsRequest(
            placementType = placementType,
            requestBody = requestBody
        )

        val envelope =
            json.decodeFromString(NativeResponseEnvelope.serializer(), response.body)

        // Only a status of exactly "success" with non-null data yields a result. Any other status,
        // or success without data, is printed and gives null. Encoding and decoding errors are not
        // caught here.
        return if (envelope.status == "success" && envelope.data != null) {
            envelope.data
        } else {
            println(
                "Acme network request failed: status=${envelope.status} message=${envelope.message} errors=${envelope.errors}"
            )
            null
        }
    }
}
