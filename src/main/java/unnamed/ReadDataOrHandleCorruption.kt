/*
 * Suspend lambda over one Boolean that reads through dataStore.readData, then takes the version
 * from currentVersion, or from the data store's version tracker when the Boolean is true.
 * invokeSuspend is a state machine on label: 0 starts the read, 1 resumes after a suspended read,
 * 2 resumes after a suspended version lookup, and any other value raises an illegal state. Every
 * result is a StoredData built from the data's hashCode (0 for null), the version and the data.
 */
package unnamed

/**
 * Reads the contents of the storage.
 *
 * Produces a [StoredData] containing the data, its hash and its version.
 */
@DebugMetadata(
    c = "androidx.datastore.core.DataStoreImpl\$readDataOrHandleCorruption\$2",
    f = "DataStoreImpl.kt",
    l = [370, 371],
    m = "invokeSuspend",
)
class ReadDataOrHandleCorruption(
    @JvmField val dataStore: DataStoreImpl<Any?>,
    @JvmField val currentVersion: Int,
    completion: Continuation<in ReadDataOrHandleCorruption>?,
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {
    /**
     * Keeps the read data across the suspension at label 2, because locals are lost when
     * invokeSuspend returns.
     */
    @JvmField
    var data: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var handleCorruption: Boolean = false

    /**
     * Makes a fresh instance for each call, copying dataStore and currentVersion and storing the
     * Boolean argument as handleCorruption.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<UnitValue> {
        val lambda = ReadDataOrHandleCorruption(
            dataStore,
            currentVersion,
            completion as Continuation<in ReadDataOrHandleCorruption>,
        )
        lambda.handleCorruption = value as Boolean
        @Suppress("UNCHECKED_CAST")
        return lambda as Continuation<UnitValue>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val handleCorruption = p1 as Boolean
        return (create(handleCorruption, p2 as Continuation<*>) as ReadDataOrHandleCorruption).invokeSuspend(UnitValue)
    }

    override fun invokeSuspend(result: Any): Any? {
        var current: Any? = result
        val dataStore = this.dataStore
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val handleCorruption: Boolean
        when (this.label) {
            0 -> {
                ResultChecks.throwOnFailure(current)
                handleCorruption = this.handleCorruption
                this.handleCorruption = handleCorruption
                // Label is set before the call so that a resume after suspension lands in branch
                // 1.
                this.label = 1
                current = dataStore.readData(this)
                if (current === suspended) {
                    return suspended
                }
            }
            1 -> {
                handleCorruption = this.handleCorruption
                ResultChecks.throwOnFailure(current)
            }
            2 -> {
                val storedData = this.data
                ResultChecks.throwOnFailure(current)
                val version = (current as Number).toInt()
                return StoredData(storedData?.hashCode() ?: 0, version, storedData)
            }
            else -> {
                CoroutineError.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val storedData: Any?
        val version: Int
        if (!handleCorruption) {
            version = currentVersion
            storedData = current
        } else {
            val tracker = dataStore.versionTracker()
            // Both data and label must be stored before getVersion, or branch 2 could not rebuild
            // the result.
            this.data = current
            this.label = 2
            val newVersion = tracker.getVersion(this)
            if (newVersion === suspended) {
                return suspended
            }
            storedData = current
            version = (newVersion as Number).toInt()
        }
        return StoredData(storedData?.hashCode() ?: 0, version, storedData)
    }
}
