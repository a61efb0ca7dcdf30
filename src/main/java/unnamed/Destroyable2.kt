/*
 * Declares a single teardown call, destroy, that implementers must provide.
 */
package unnamed

interface Destroyable2 {
    fun destroy()
}
