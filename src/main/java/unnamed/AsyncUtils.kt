/*
 * Groups static helpers for callback registration, empty-holder fallback and iterator-backed
 * producers; they share no state, so they can be called in any order.
 */
package unnamed

import java.util.Collections

object AsyncUtils {
    @JvmStatic
    fun createAndAttach(
        owner: CallbackDispatcher,
        context: CallbackOwner?,
        handler: Function1<*, *>
    ): LambdaCallback {
        val callback = LambdaCallback(handler)
        // A non-null context registers the callback as owned by that context; otherwise it is
        // added with no owner.
        if (context != null) owner.addOwnedCallback(context, callback) else owner.addCallback(callback)
        return callback
    }

    @JvmStatic
    fun nonEmptyOrDefault(value: CountedHolder): CountedHolder {
        val store = value.store
        // Refreshing before reading count lets the current store contents choose between the
        // holder and CountedHolder.EMPTY.
        store.refresh()
        return if (store.count > 0) value else CountedHolder.EMPTY
    }

    @JvmStatic
    fun <T> createStateFlow(producer: Function2<*, *, *>): YieldingIterator<T> {
        val iterator = YieldingIterator<T>()
        iterator.nextStep = CoroutineIntrinsics.createUnintercepted(iterator, iterator, producer)
        return iterator
    }

    @JvmStatic
    fun <T> singletonSet(value: T): Set<T> = Collections.singleton(value)
}
