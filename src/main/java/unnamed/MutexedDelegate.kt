package unnamed

internal class MutexedDelegate(
    private val delegate: TaskElement,
) : TaskElement {
    /**
     * One latch per instance gates every runTask call to the delegate.
     */
    private val mutex = Latch()

    override suspend fun runTask(task: TaskBlock): Any? {
        // Ждём открытия защёлки, затем передаём вызов делегату.
        mutex.await()
        return delegate.runTask(task)
    }
}
