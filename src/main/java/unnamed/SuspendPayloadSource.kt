/*
 * Extends PayloadSource with await, which maps a PayloadRequest to an untyped result.
 */
package unnamed

interface SuspendPayloadSource<T> : PayloadSource {
    fun await(request: PayloadRequest): Any?
}
