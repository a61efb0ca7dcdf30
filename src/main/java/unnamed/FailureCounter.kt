package unnamed

/** A mutable count shared with a callback (the decompiled form of a captured `var` Int). */
class FailureCounter {
    @JvmField
    var count: Int = 0
}
