/*
 * Fetches the install referrer string within a 60-second limit. The outer invoke runs a suspending
 * block. That block opens an InstallReferrerClient connection and waits for a listener callback to
 * resume the coroutine. On timeout the result is an empty, unsuccessful ReferrerFetchResult. The
 * connection is ended in each listener callback, in the startup catch and on cancellation.
 */
package unnamed

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.ReferrerProvider.ReferrerFetchResult

internal class ReferrerTimeoutFetch(private val fetcher: ReferrerProvider) {

    suspend operator fun invoke(): ReferrerFetchResult {
        // withTimeoutOrNull gives null both on timeout and when the block yields null, and both
        // become ("", false). For example, if no callback arrives within 60000 ms, the wait is
        // cancelled and the fallback is returned.
        return withTimeoutOrNull(60000L) { ReferrerFetchBlock(fetcher).invoke(this) }
            ?: ReferrerFetchResult("", false)
    }

    private class ReferrerFetchBlock(private val provider: ReferrerProvider) {

        suspend operator fun invoke(scope: CoroutineScope): ReferrerFetchResult? {
            return suspendCancellableCoroutine { cont ->
                val client = InstallReferrerClient.newBuilder(provider.context).build()
                try {
                    // startConnection answers asynchronously through ReferrerStateListener, which
                    // ends the connection and resumes cont.
                    client.startConnection(ReferrerStateListener(client, cont))
                } catch (t: Throwable) {
                    // A failed start is logged with the exception message, the client is closed
                    // and the caller gets an unsuccessful empty result.
                    provider.repository.logEvent(
                        "install_ref_error",
                        mapOf("reason" to "install_referrer_failure", "message" to t.message),
                    )
                    client.endConnection()
                    // The isActive check keeps a continuation that was already resumed or
                    // cancelled from being resumed again.
                    if (cont.isActive) cont.resume(ReferrerFetchResult("", false))
                }
                // Registered after the start attempt, so a timeout or outer cancellation still
                // ends the connection.
                cont.invokeOnCancellation(ReferrerCancelHandler(client))
            }
        }

        private class ReferrerStateListener(
            private val client: InstallReferrerClient,
            private val cont: CancellableContinuation<ReferrerFetchResult?>,
        ) : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // OK reads the referrer, using an empty string if reading throws, and counts as
                // success. FEATURE_NOT_SUPPORTED counts as success with an empty string. Any other
                // code counts as failure.
                val result = when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        val referrerText: String = try {
                            client.installReferrer.installReferrer
                        } catch (t: Throwable) {
                            ""
                        }
                        ReferrerFetchResult(referrerText, true)
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        ReferrerFetchResult("", true)
                    }
                    else -> ReferrerFetchResult("", false)
                }

                // Ends the connection only after the referrer has been read.
                client.endConnection()
                if (cont.isActive) cont.resume(result)
            }

            /**
             * A disconnect gives failure. If cont was already resumed, isActive is false and this
             * only ends the connection.
             */
            override fun onInstallReferrerServiceDisconnected() {
                val result = ReferrerFetchResult("", false)
                client.endConnection()
                if (cont.isActive) cont.resume(result)
            }
        }

        /**
         * Ends the connection whatever the cause, including cancellation by the outer timeout.
         */
        private class ReferrerCancelHandler(private val client: InstallReferrerClient) : (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                client.endConnection()
            }
        }
    }
}
