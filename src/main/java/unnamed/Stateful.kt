package unnamed

/**
 * Implementers also receive EventHost events and expose an id and a state snapshot.
 */
interface Stateful : EventHost.EventListener {

    val id: Int

    fun getState(): StateSnapshot

}
