package unnamed

import android.annotation.SuppressLint

@SuppressLint("AddedAbstractMethod")
abstract class RequestFactory3 {
    /**
     * Submits a single request.
     */
    fun submit(request: QueuedRequest) {
        // singletonList is fixed-size, so implementations must not add to or remove from the list
        // they receive.
        submitAll(java.util.Collections.singletonList(request))
    }

    /**
     * Submits a single request under the given name and policy.
     */
    fun build(name: String, policy: RequestPolicy, request: QueuedRequest): RequestResult {
        // The list passed on is fixed-size; buildAll must not change its length.
        return buildAll(name, policy, java.util.Collections.singletonList(request))
    }
    /**
     * Makes request
     *
     * @return Result of requesting.
     */
    abstract fun submitAll(requests: MutableList<out Request>): RequestResult
    /**
     * Makes request
     *
     * @return Result of requesting.
     */
    abstract fun buildAll(name: String, policy: RequestPolicy, requests: MutableList<QueuedRequest>): RequestResult

    abstract fun create(name: String, policy: SpecPolicy, spec: RequestSpec): RequestResult

    abstract fun lookup(name: String): LookupResult
}
