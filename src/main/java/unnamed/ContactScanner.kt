package unnamed

/*
 * ContactScanner: Empfänger, dem Werte einzeln oder gesammelt über einen
 * Iterator übergeben werden.
 */
abstract class ContactScanner<T> {
    abstract suspend fun emit(value: T)

    /**
     * Passes a whole sequence through one suspending call via an iterator.
     */
    abstract suspend fun emitAll(iterator: Iterator<T>)
}
