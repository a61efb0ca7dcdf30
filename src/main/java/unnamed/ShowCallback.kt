package unnamed

/**
 * Close callback of an app-open show: drops the show record if it is still the current one, then
 * runs the caller's callback.
 */
class ShowCallback(
    private val waterfall: MediationWaterfall,
    private val record: NamedValue,
    private val onClosed: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (waterfall.currentShowRecord === record) {
            waterfall.currentShowRecord = null
            waterfall.lastShownAdapter = null
        }
        onClosed()
    }
}
