/*
 * Holds the shared state of a paging differ: callbacks and dispatchers from the constructor, plus
 * atomics, listener lists and helper objects built from this instance.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class PagingDataDiffer<T : Any>(
    @JvmField val diffCallback: androidx.recyclerview.widget.o.e<T>,
    @JvmField val updateCallback: androidx.recyclerview.widget.b,
    @JvmField val mainDispatcher: ExecutionContext,
    @JvmField val workerDispatcher: ExecutionContext
) {

    @JvmField
    val loadingState = ValueStates.of(false)

    @JvmField
    val currentPager = AtomicReference<Pager<T>?>(null)

    @JvmField
    var generation = 0

    /**
     * Property initializers run in declaration order, so uiReceiver must stay above eventFlow,
     * which reads uiReceiver.updates.
     */
    @JvmField
    val uiReceiver = UiReceiver(
        this,
        mainDispatcher
    )

    @JvmField
    val generationCounter = AtomicInteger(0)

    @JvmField
    val eventFlow: DataStream<PagingEvent> = run {
        val buffered = StreamOps.withBuffer(WrappedStream(uiReceiver.updates), -1)
        // The event stream buffers uiReceiver updates with the argument -1, passes this to
        // EventProducer, and runs on AppScopes.dispatcher.
        val producer = EventProducer(buffered, null, this)
        val source = BlockStream(producer)
        val context = SharedContexts.primary
        StreamOps.runOn(source, AppScopes.dispatcher)
    }

    @JvmField
    val eventListener = AtomicReference<((PagingEvent) -> Unit)?>(null)

    /**
     * CopyOnWriteArrayList lets listeners be added or removed while another thread iterates the
     * list.
     */
    @JvmField
    val listeners = CopyOnWriteArrayList<(PagingEvent) -> Unit>()

    /**
     * LoadStateHolder and EventHandler receive this during construction, so any property declared
     * after each is still unset when it is built.
     */
    @JvmField
    val loadStateHolder = LoadStateHolder(this)

    @JvmField
    val placeholderState = LazyValues.of(PlaceholderInitializer.INSTANCE)

    @JvmField
    val eventHandler = EventHandler(this)

}
