/*
 * Single-method callback that receives one value of type T.
 */
package unnamed

interface ValueCallback2<T> {

    fun onValue(value: T)
}
