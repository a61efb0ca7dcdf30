/*
 * Singleton capability key whose type-based equality and fixed hash code keep equal instances
 * interchangeable as map keys.
 */
package unnamed

object HttpTimeoutCapabilityObject : EngineCapability<TimeoutConfig> {
    override fun equals(other: Any?): Boolean = this === other || other is HttpTimeoutCapabilityObject

    override fun hashCode(): Int = 2058496954

    override fun toString(): String = "HttpTimeoutCapability"
}
