/*
 * Implements Holder2 and keeps a ListenerRegistry.Listener as a public property.
 */
package unnamed

internal class ListenerHolder(
    yg: MainThreadLiveData,
    val listener: ListenerRegistry.Listener
) : Holder2
