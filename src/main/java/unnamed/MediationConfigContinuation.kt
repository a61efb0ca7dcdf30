// SuspendLambda is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * A two-argument suspend lambda whose body runs straight through and returns Unit without
 * suspending.
 */
internal class MediationConfigContinuation(
    private val activity: MainActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Each call builds a new instance with the same activity and the given completion.
     */
    override fun create(it: Any?, completion: Continuation<*>): Continuation<Unit> {
        return MediationConfigContinuation(activity, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Starts the body with a successful Unit result; the scope is not used.
        return (this.create(scope, completion) as MediationConfigContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure that is passed in before the activity is touched.
        result.getOrThrow()
        // When the waterfall is not initialized, the activity is left unchanged.
        if (!MediationWaterfall.instance.initialized) {
            return Unit
        }
        // Set before the callback, so the flag is already true while onMediationWaterfallReady
        // runs.
        activity.mediationWaterfallReady = true
        activity.onMediationWaterfallReady()
        return Unit
    }
}
