package unnamed

class DispatchLambda(
    private val payload: Any?,
    private val tag: Int
) : Function1<Any?, Any?> {
    /**
     * The tag chooses the branch, and payload and p1 must have the types that branch casts to or a
     * ClassCastException is thrown.
     */
    override fun invoke(p1: Any?): Any? = when (tag) {
        0 -> run {
            val viewModel = payload as StorageStatusViewModel
            // The stored pair uses the current total, or 0 when there is none, with the new end.
            val end = p1 as Long
            val start = viewModel.totalBytes.value as Long? ?: 0L
            viewModel.rangeEvents.value = start to end
        }
        1 -> run {
            var acc = payload as String
            val chunk = p1 as String
            // A blank chunk replaces the text only if it is at least as long. For example, "ab"
            // with "   " gives "   ", but "ab" with " " stays "ab". Other chunks are appended.
            if (chunk.isBlank()) {
                if (chunk.length >= acc.length) acc = chunk
            } else {
                acc += chunk
            }
            acc
        }
        // The other case called an ad SDK's obfuscated internals (yads), which exist nowhere.
        else -> throw IllegalArgumentException("tag $tag")
    }
}
