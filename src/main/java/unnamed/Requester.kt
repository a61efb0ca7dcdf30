/*
 * Declares a suspending call that takes an OkHttp Request and returns an untyped result.
 */
package unnamed

import okhttp3.Request

interface Requester {
    suspend fun request(request: Request): Any?
}
