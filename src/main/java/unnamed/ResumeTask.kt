package unnamed

/**
 * Posted on the view's queue by BaseFragment.onResume: runs once the resumed view is laid out.
 * A post-action kept for this screen while it was not resumed is delivered now, then the flow
 * start is reported.
 */
class ResumeTask(private val fragment: BaseFragment) : Runnable {
    override fun run() {
        if (!fragment.isResumed) return
        fragment.getMainActivity()?.resumePendingAction(fragment)
        fragment.onFlowStarted()
    }
}
