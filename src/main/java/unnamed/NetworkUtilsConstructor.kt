/*
 * A function object that builds a new NetworkUtils on each invoke.
 */
package unnamed

object NetworkUtilsConstructor : Function0<NetworkUtils> { override fun invoke() =
    NetworkUtils() }
