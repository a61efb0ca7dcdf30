package unnamed

object CpuInfo {
    /**
     * Delegates on every call; the count is not cached here.
     */
    fun cpuCount(): Int = CpuInfoSource.cpuCount()
}
