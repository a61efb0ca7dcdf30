/*
 * Turns an OkHttp callback into a continuation result: a failure resumes with the IOException, a
 * response with its status code and body text. The shared flag lets only the first resume through.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ResponseCallback(
    private val resumed: AtomicBoolean,
    private val continuation: CancellableContinuation<ResponseData>,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (resumed.compareAndSet(false, true) && continuation.isActive) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response. A null body gives an empty string, and any status code counts
        // as a result. A read error is passed on as the exception.
        val result = runCatching {
            response.use {
                response.body?.string().orEmpty().let { responseBody ->
                    ResponseData(
                        statusCode = response.code,
                        body = responseBody,
                    )
                }
            }
        }
        // The flag is claimed even when the continuation is no longer active, so a cancelled
        // continuation is not resumed and later attempts are ignored.
        if (resumed.compareAndSet(false, true) && continuation.isActive) {
            result.onSuccess { continuation.resume(it) }
                .onFailure { continuation.resumeWithException(it) }
        }
    }
}
