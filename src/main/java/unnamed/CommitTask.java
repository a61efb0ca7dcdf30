/*
 * Task that commits a transaction request to the owner's request store and then enqueues the
 * transaction on the owner's commit queue with the value 1. The store commit always runs before
 * the enqueue, and execute always returns null.
 */
package unnamed;

public final class CommitTask implements SafeExecutor.Task {
    public final TransactionOwner owner;
    public final Transaction transaction;
    public final TransactionRequest request;

    public CommitTask(TransactionOwner owner, Transaction transaction, TransactionRequest transactionRequest) {
        this.owner = owner;
        this.transaction = transaction;
        this.request = transactionRequest;
    }

    @Override
    public final Object execute() {
        TransactionRequest transactionRequest = this.request;
        TransactionOwner transactionOwner = this.owner;
        RequestStore requestStore = transactionOwner.requestStore;
        Transaction transaction = this.transaction;
        requestStore.commit(transaction, transactionRequest);
        transactionOwner.commitQueue.enqueue(transaction, 1);
        return null;
    }
}
