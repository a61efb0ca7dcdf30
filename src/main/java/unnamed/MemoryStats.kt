package unnamed

/** The Java heap figures of this process (Runtime), read by the start screen. */
object MemoryStats {
    @JvmStatic
    fun totalMemory(): Long = Runtime.getRuntime().totalMemory()

    @JvmStatic
    fun freeMemory(): Long = Runtime.getRuntime().freeMemory()

    @JvmStatic
    fun maxMemory(): Long = Runtime.getRuntime().maxMemory()
}
