/*
 * Connects a Play services task failure to a coroutine: the reported exception resumes the stored
 * continuation by throwing at its suspension point.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ResumeOnFailureListener(
    private val continuation: Continuation<*>,
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
