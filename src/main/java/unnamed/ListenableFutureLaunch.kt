/*
 * Runs a suspending block and reports its result, cancellation or failure to a Completer;
 * cancellation is caught before Throwable, otherwise it would surface as an exception.
 */
package unnamed

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ListenableFutureLaunch<R>(private val block: suspend CoroutineScope.() -> R, private val completer: Completer<R>) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val result = scope.block()
            completer.set(result)
        } catch (e: CancellationException) {
            completer.setCancelled()
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }
}
