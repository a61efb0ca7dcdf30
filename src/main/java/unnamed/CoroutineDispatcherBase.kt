package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

public abstract class CoroutineDispatcherBase :
    AbstractCoroutineContextElement(ContinuationInterceptor),
    ContinuationInterceptor {

    /**
     * Every continuation is wrapped so that it resumes through this dispatcher. The method is
     * final, so subclasses cannot change this.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        InterceptedContinuation(this, continuation)

    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // The cast throws for any continuation not produced by interceptContinuation.
        val intercepted = continuation as InterceptedContinuation<*>
        // Waits for any reuse in progress before the child is detached.
        intercepted.awaitReuse()
        intercepted.reusableContinuation()?.detachChild()
    }

    /**
     * Returns a dispatcher that runs at most [parallelism] tasks at a time on top of this one.
     */
    public open fun limitedParallelism(parallelism: Int): CoroutineDispatcherBase {
        // Invalid parallelism throws here, before a LimitedDispatcher is created.
        parallelism.checkParallelism()
        return LimitedDispatcher(this, parallelism)
    }

    /**
     * Returns `true` if the execution of the coroutine should be performed with [dispatch] method.
     * Only the unconfined dispatcher returns `false`.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is UnconfinedDispatcher

    public open fun dispatchYield(context: CoroutineContext, block: Runnable) {
        dispatchSafely(this, context, block)
    }

    /**
     * Dispatches execution of a runnable [block] in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Polymorphic lookup: both ContinuationInterceptor and a DispatcherKey whose cast succeeds
     * find this element.
     */
    @OptIn(ExperimentalStdlibApi::class)
    public final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    /**
     * Removes this element under either key, matching get.
     */
    @OptIn(ExperimentalStdlibApi::class)
    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String = "${this::class.java.simpleName}@${this.hexAddress}"

    @ExperimentalStdlibApi
    public class DispatcherKey(
        baseKey: CoroutineContext.Key<ContinuationInterceptor>,
        safeCast: (CoroutineContext.Element) -> CoroutineDispatcherBase?,
    ) : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcherBase>(baseKey, safeCast)

    public companion object {
        @OptIn(ExperimentalStdlibApi::class)
        @JvmField
        public val Key: DispatcherKey = DispatcherKey(ContinuationInterceptor) { it as? CoroutineDispatcherBase }
    }
}
