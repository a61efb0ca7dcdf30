/*
 * Advances the home fragment's list by one item every seven seconds on the main thread. It stops
 * once the binding is null or auto-scroll is switched off.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AutoScrollCoroutine(
    private val fragment: HomeFragment
) {

    suspend fun run() {
            while (
                true
            ) {
                if (fragment.binding == null || !fragment.isAutoScrollActive) {
                    break
                }

                delay(7000)
                withContext(Dispatchers.Main) {
                    ScrollOnceCoroutine(fragment).run()
                }
            }


    }


}
