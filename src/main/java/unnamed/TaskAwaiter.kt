/*
 * Suspends until a Play Services task finishes, then resumes with its result, throws its failure,
 * or cancels the coroutine when the task is cancelled.
 */
package unnamed

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Extensão para converter Google Play Services Task em Coroutine
 */
suspend fun Task<Any>.awaitTask(): Any = suspendCancellableCoroutine { continuation ->
    addOnSuccessListener { result ->
        continuation.resume(result)
    }
    addOnFailureListener { exception ->
        continuation.resumeWithException(exception)
    }
    addOnCanceledListener {
        continuation.cancel()
    }
}
