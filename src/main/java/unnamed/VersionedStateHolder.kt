package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

internal class VersionedStateHolder<T : Any>(capacity: Int) {
    @JvmField
    val stateFlow = MutableStateFlow<Pair<Int, Boolean?>>(Int.MIN_VALUE to null)
    @JvmField
    val flow = ConflatedEventBusFlow(stateFlow)

    /** Stores [value] with a version one above the current one. */
    fun publish(value: Boolean) {
        val currentPair = stateFlow.value
        stateFlow.value = (currentPair.first + 1) to value
    }
}
