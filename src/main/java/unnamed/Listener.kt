/*
 * Callback that receives a single CoroutineContext2 result through onResult.
 */
package unnamed

interface Listener {
    fun onResult(result: CoroutineContext2)
}
