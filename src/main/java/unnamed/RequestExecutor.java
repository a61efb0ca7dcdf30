/*
 * Task that calls the owner's store with the captured request when executed and returns the
 * store's result.
 */
package unnamed;

/** Passes the captured request to the owner's store. */
public final class RequestExecutor implements SafeExecutor.Task2 {
  public final TaskOwner owner;
  public final RequestData request;
  public RequestExecutor(TaskOwner owner, RequestData request) {
    this.owner = owner;
    this.request = request;
  }
  @Override public final Object execute() {
    RequestData request = this.request;
    return owner.store.process(request);
  }
}
