/*
 * Removes listener from owner.listeners while holding owner.lock; the cause argument is ignored.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class RemoveListenerLambda(val owner: ListenerRegistry, val listener: RegistryListener) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = synchronized(owner.lock) { owner.listeners -= listener }
}
