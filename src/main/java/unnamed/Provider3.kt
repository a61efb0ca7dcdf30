/*
 * Single-method source that returns a Resource from provide.
 */
package unnamed

interface Provider3 {
    fun provide(): Resource
}
