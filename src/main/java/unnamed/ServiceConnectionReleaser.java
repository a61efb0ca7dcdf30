/*
 * Releases a shared service binding once no other calls need it. Under the manager's lock it
 * counts one call as finished. When none remain, it unbinds if bound, clears the binding state and
 * finishes queued tasks; otherwise it leaves the connection open.
 */
package unnamed;

public final class ServiceConnectionReleaser extends ServiceConnectionCallbacks {
    public final ServiceConnectionManager connectionManager;

    public ServiceConnectionReleaser(ServiceConnectionManager manager) {
        super();
        this.connectionManager = manager;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager manager = this.connectionManager;
        synchronized (manager.lock) {
            // A count already at 0 is not decremented further; 2 drops to 1 and keeps the
            // connection, and 1 drops to 0 and releases it.
            if (manager.pendingCalls.get() <= 0 || manager.pendingCalls.decrementAndGet() <= 0) {
                manager = this.connectionManager;
                if (manager.service != null) {
                    manager.logger.info("Unbind from service.");
                    ServiceConnectionManager manager2 = this.connectionManager;
                    manager2.context.unbindService(manager2.connection);
                    ServiceConnectionManager manager3 = this.connectionManager;
                    manager3.bound = false;
                    manager3.service = null;
                    manager3.connection = null;
                }
                // Runs whether or not a service was bound.
                this.connectionManager.finishPendingTasks();
            } else {
                this.connectionManager.logger.info("Leaving the connection open for other ongoing calls.");
            }
        }
    }
}
