package unnamed

import kotlin.jvm.internal.Lambda

// Creates a StateResetter for the held state; the trigger itself is not used.
class WrapperFactoryLambda(val state: ResettableState<Any>) : Lambda<StateResetter>(1), (ResetTrigger) -> StateResetter {
    /**
     * Each call builds a new StateResetter over the same held state.
     */
    override fun invoke(trigger: ResetTrigger): StateResetter = StateResetter(state)
}
