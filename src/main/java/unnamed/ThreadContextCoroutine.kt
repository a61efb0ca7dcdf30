/*
 * Resumes a continuation with its context's thread elements installed and restores them afterward.
 * The context always carries UndispatchedContextMarker. A per-thread slot holds a context and the
 * prior thread value from saveThreadContext, and restoreThreadContext and checkAndClearThreadLocal
 * both empty it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class ThreadContextCoroutine<in T>(continuation: Continuation<T>, context: CoroutineContext) :
    ScopedCoroutine<T>(
        continuation,
        if (context[UndispatchedContextMarker] == null) context + UndispatchedContextMarker else context
    ) {
    private val contextHolder = ThreadLocal<Pair<CoroutineContext, Any?>>()

    @Volatile
    private var threadLocalIsSet = false

    init {
        // Without a dispatcher the thread context is applied once and remembered for the first resume
        if (continuation.context[ContinuationInterceptor] !is CoroutineDispatcherBase) {
            val oldValue = updateThreadContext2(context, null)
            restoreThreadContext2(context, oldValue)
            saveThreadContext(context, oldValue)
        }
    }

    override fun afterResume(state: Any?) {
        restoreThreadContext()
        val result = toResumeResult(state)
        val continuation = uCont
        val context = continuation.context
        
        val oldValue = updateThreadContext2(
            context,
            null
        )
        // If the context has thread elements, a completion found for this continuation may have
        // already restored them, and the finally block then skips its own restore.
        var completion = if (oldValue !=
            noThreadElements) undispatchedCompletionFor(
            continuation,
            context,
            oldValue
        ) else null
        try {
            continuation.resumeWith(result)
        } finally {
            
            if (completion == null || completion.checkAndClearThreadLocal())
                restoreThreadContext2(
                    context,
                    oldValue
                )
        }
    }

    override fun cleanupContext() = restoreThreadContext()

    
    fun saveThreadContext(
        context: CoroutineContext,
        oldValue: Any?
    ) {
        threadLocalIsSet = true
        contextHolder.set(Pair(context, oldValue))
    }

    
    fun checkAndClearThreadLocal(): Boolean {
        // Returns false only when a value was saved and has already been taken from this thread's
        // slot; the slot is cleared in every case.
        val isSet = threadLocalIsSet && contextHolder.get() == null
        contextHolder.remove()
        return !isSet
    }

    
    fun restoreThreadContext() {
        if (threadLocalIsSet) {
            
            contextHolder.get()?.let { (context, oldValue) ->
                restoreThreadContext2(context, oldValue)
            }
            contextHolder.remove()
        }
    }
}
