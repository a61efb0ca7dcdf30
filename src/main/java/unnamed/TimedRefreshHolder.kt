/*
 * Owns one RefreshTimer on the default TaskScheduler, created with the holder.
 */
package unnamed

class TimedRefreshHolder {
    @JvmField
    val timer: RefreshTimer

    init {
        this.timer = RefreshTimer(TaskScheduler.DEFAULT)
    }

}
