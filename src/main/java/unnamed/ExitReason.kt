package unnamed

/**
 * Why a screen is left while its run is in progress; handed to MainActivity's fragment-exit
 * callback and kept in the screen's ScanFlowState.
 */
enum class ExitReason {
    ON_BACK_PRESSED,
    ON_BACK_STACKED,
    ON_CONTINUE_CLICKED,
    TIMEOUT,
    ON_STOP_SECURE,
}
