/*
 * Combines Density with a suspending onResume hook and a view configuration provider.
 */
package unnamed

interface GestureScope : Density {
    suspend fun onResume(block: suspend (Any?) -> Any?): Any?

    val viewConfiguration: DefaultSizeProvider
}
