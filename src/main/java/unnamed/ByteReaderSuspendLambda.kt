/*
 * Suspendable one-argument function whose body waits for job to complete and then returns Unit.
 * invoke builds a fresh instance through create and runs it from the start.
 */
package unnamed

@DebugMetadata(c = "io.ktor.utils.io.ByteReadChannelOperationsKt\$reader\$1", f = "ByteReadChannelOperations.kt", l = [353], m = "invokeSuspend")
class ByteReaderSuspendLambda(
    @JvmField val job: JobReference<*>,
    completion: Continuation<*>?
) : SuspendLambda(1, completion), (Any?) -> Any? {
    @JvmField
    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        ByteReaderSuspendLambda(job, completion) as Continuation<Unit>

    override fun invoke(completion: Any?): Any? =
        (create(completion as Continuation<*>) as ByteReaderSuspendLambda).invokeSuspend(Unit)

    /**
     * label 0 means not started, 1 means waiting on the job, and any other value throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            // Set before awaiting, so a resumption takes the label 1 branch and only checks the
            // result.
            label = 1
            val outcome = job.awaitCompletion(this)
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
