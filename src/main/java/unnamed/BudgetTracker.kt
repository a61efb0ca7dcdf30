package unnamed

class BudgetTracker(val timeSource: () -> Long) {
    var accumulated = 0.0

    var rate = 1.0

    var lastTime = timeSource()
    var active = false

    /**
     * The need passed to the last update, so a caller can close the running interval at the old
     * rate before changing it.
     */
    var held = false

    val isOverBudget: Boolean
        get() = accumulated >= MAX_THRESHOLD

    fun update(isNeeded: Boolean) {
        held = isNeeded
        val currentTime = timeSource()
        if (active) {
            // Clamped so a clock going backwards never lowers the accumulated total.
            val deltaTime = (currentTime - lastTime).coerceAtLeast(0)
            accumulated += deltaTime * rate
            if (accumulated > MAX_THRESHOLD) accumulated = MAX_THRESHOLD
        }
        lastTime = currentTime
        // Once over budget, tracking stays off, since nothing here lowers accumulated.
        active = isNeeded && !isOverBudget
    }
}

private const val MAX_THRESHOLD = 25000.0
