package unnamed

/**
 * First scan: remembers that the timed scan was started (so a resume does not start it again) and
 * reports a failed run.
 */
class FirstScanViewModel(scope: ViewModelScope) : BaseViewModel(scope) {

    var onboardingShown: Boolean = false

    fun reportError() {
        Analytics.getInstance().logError("first_scan_error")
    }
}
