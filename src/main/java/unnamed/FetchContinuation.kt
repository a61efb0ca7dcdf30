/*
 * Continuation for EngineInterceptor.fetch whose fields keep fetch's locals and label across
 * suspension. On resume, invokeSuspend stores the result and sets the sign bit of resultState. It
 * then calls fetch again with null arguments and itself, so fetch continues from the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchContinuation(
    private val owner: EngineInterceptor,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var sourceHolder: EngineInterceptor? = null
    var request: jt0? = null
    var options: y73? = null
    var mapped: Any? = null
    var interceptor: ResolverContext? = null
    var result: o42? = null
    var scope: Decoder2? = null
    var label: Int = 0
    var rawResult: Result<Any?> = Result.success(null)
    var resultState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        rawResult = result
        resultState = resultState or Int.MIN_VALUE
        return owner.fetch(null, null, null, null, null, this)
    }

}
