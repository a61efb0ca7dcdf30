/*
 * Holds the suspended state of getDocumentFileCountAndSizeRecursively on
 * ByteSizeFormatter.Companion so the call can resume where it stopped. The other fields keep its
 * references, its iterator and its int counters across suspensions.
 */
package unnamed

@DebugMetadata(
    c = "com.zenbevex.superapp.light.utils.managers.storage.SizeHelper\$Companion",
    f = "SizeHelper.kt",
    l = [108],
    m = "getDocumentFileCountAndSizeRecursively",
)
class FileCountAndSizeContinuation(`this$0`: ByteSizeFormatter.Companion, completion: ContinuationImpl?) :
    ContinuationImpl(
        completion
    ) {
    @JvmField
    var `L$0`: CountRef? = null

    @JvmField
    var `L$1`: SizeRef? = null

    @JvmField
    var `L$2`: Iterator<*>? = null

    @JvmField
    var `I$0` = 0

    @JvmField
    var `I$1` = 0

    @JvmField
    var `I$2` = 0

    @JvmField
    var `I$3` = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    val `this$0`: ByteSizeFormatter.Companion

    init {
        this.`this$0` = `this$0`
    }

    public override fun invokeSuspend(`$result`: Any): Any? {
        this.result = `$result`
        // Sets the sign bit of label and keeps its lower bits, then re-enters the function with
        // this object so it continues from the saved state rather than starting fresh.
        this.label = label or Int.MIN_VALUE
        return `this$0`.getDocumentFileCountAndSizeRecursively(null, 0, this)
    }
}
