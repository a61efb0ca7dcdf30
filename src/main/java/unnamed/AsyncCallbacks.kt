/*
 * Declares two suspending calls, each returning a nullable value.
 */
package unnamed

interface AsyncCallbacks {
    suspend fun awaitFirst(): Any?

    suspend fun awaitSecond(): Any?
}
