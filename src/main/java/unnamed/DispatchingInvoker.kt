package unnamed

// Runs the callback chosen by [type] on the captured [guard] object.
internal class DispatchingInvoker(val guard: Any, val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            // The new value is paired with the current size, with a null size read as 0L.
            val vm = guard as StorageStatusViewModel
            val freeNow = p1 as Long?
            vm.rangeEvents.value = (freeNow ?: 0L) to (vm.sizeBytes.value ?: 0L)
            Unit
        }
        // The other case called an ad SDK's obfuscated internals (yads), which exist nowhere.
        else -> throw IllegalArgumentException("type $type")
    }
}
