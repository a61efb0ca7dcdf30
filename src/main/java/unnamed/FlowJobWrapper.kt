/*
 * Exposes a MutableStateFlow as a read-only StateFlow that is also cancellable and fusible, with
 * value reads and collection forwarded to the delegate.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

@Suppress("OPT_IN_USAGE")
internal class FlowJobWrapper<T : Any?>(
    private val delegate: MutableStateFlow<T>,
    private val job: Job?,
): StateFlow<T> by delegate, CancellableFlow<T>, FusibleFlow<T> {
    /**
     * A state flow already keeps only its latest value, so a request for capacity 0, 1 or BUFFERED
     * with DROP_OLDEST returns this flow unchanged, and any other request goes to FlowFusion.fuse.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        if ((capacity in 0..1 || capacity == Channel.BUFFERED) && onBufferOverflow == BufferOverflow.DROP_OLDEST) this
        else FlowFusion.fuse(this, context, capacity, onBufferOverflow)
}
