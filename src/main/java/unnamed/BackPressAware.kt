package unnamed

/**
 * A screen that may take the back press itself; true means it was consumed.
 */
interface BackPressAware {
    fun onBackPressed(): Boolean
}

/**
 * Marks a screen whose back press is always consumed by BaseFragment.onBackPressed.
 */
interface ConsumesBackPress

/**
 * Told when the screen's flow has started, after its view was resumed and laid out.
 */
interface FlowStartListener {
    fun onFlowStarted()
}
