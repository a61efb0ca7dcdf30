/*
 * Models a resource that is either absent or a single integer value.
 */
package unnamed

sealed class Resource {

    class EmptyResource : Resource()
    data class IntResource(val value: Int) : Resource()
}
