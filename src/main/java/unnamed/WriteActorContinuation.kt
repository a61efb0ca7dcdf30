/*
 * A suspending extension that hands an update message to the store's processUpdate.
 */
package unnamed

suspend fun DataStoreCore<*>.writeActorContinuation(message: StoreMessage.Update) {
    processUpdate(message)
}
