/*
 * Contract for receiving events and looking up a nullable Long by name.
 */
package unnamed

interface Listener2 {
    fun onEvent(event: Event)
    fun findValue(name: String): Long?
}
