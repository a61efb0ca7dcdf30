/*
 * When invoked, adds observer to the registry's list and returns a handle that pairs the two.
 */
package unnamed

internal class RegisterObserverFunction(
    private val observerRegistry: ObserverRegistry,
    private val observer: Observer,
) : Lambda<Any>(1), (Any) -> Any {
    /**
     * The registry must be an ObserverRegistryImpl, or the cast throws ClassCastException.
     */
    override fun invoke(scope: Any): Any {
        (observerRegistry as ObserverRegistryImpl).observers.add(observer)
        return ObserverHandle(observerRegistry, observer)
    }
}
