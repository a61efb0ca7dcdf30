package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Suspend step of the cached paging flow that has nothing to do.
val cachedPagingDataSuspend: suspend FlowCollector<Any?>.() -> Unit = {}
