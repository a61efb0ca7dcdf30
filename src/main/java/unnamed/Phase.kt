/*
 * Holds the handlers registered for one phase, together with the phase's configuration.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * Holds the handlers registered for one phase, together with the phase's configuration.
 */
public class Phase<TSubject: Any, Call>(
    public val phase: Phase2,
    public val configuration: PhaseConfiguration
) {
    /**
     * Every new instance starts with the same shared empty list, so adding to it in place would
     * change it for all phases.
     */
    public var handlers: MutableList<Function3<AbstractSubjectHandler<TSubject, Call>, TSubject, Continuation<Unit>, Any?>> =
        EMPTY_HANDLERS as MutableList<Function3<AbstractSubjectHandler<TSubject, Call>, TSubject, Continuation<Unit>, Any?>>

    public var isSealed: Boolean = true

    /**
     * Construction fails with IllegalStateException once the shared empty list has been modified.
     */
    init {
        check(EMPTY_HANDLERS.isEmpty()) { "The shared empty array list has been modified" }
    }

    /**
     * For example, it gives "Phase `X`, 0 handlers" for a phase named X with no handlers.
     */
    public override fun toString(): String = "Phase `${phase.name}`, ${handlers.size} handlers"

    private companion object {
        val EMPTY_HANDLERS = ArrayList<Function3<AbstractSubjectHandler<Any, Any>, Any, Continuation<Unit>, Any?>>()
    }
}
