package unnamed

/**
 * The quick scan's progress session: which scan it belongs to, its phase (IDLE -> PROGRESS -> AD
 * -> RESULT) and the elapsed time of the progress timer.
 */
class ProgressTracker {
    enum class ScanPhase { IDLE, PROGRESS, AD, RESULT }

    @JvmField var scanId: Long = -1L
    @JvmField var phase: ScanPhase = ScanPhase.IDLE
    @JvmField var elapsedMs: Long = 0L
}
