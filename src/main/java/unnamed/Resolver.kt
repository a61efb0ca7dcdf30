/*
 * Generic contract that resolves a T, given Coil request Options, into an optional V.
 */
package unnamed

import coil.request.Options

interface Resolver<T, V> {
    fun resolve(t: T, u: Options): V?
}
