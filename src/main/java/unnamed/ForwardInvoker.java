/*
 * Inserts the captured WorkName into the presenter's pendingCache through the SqlConnection passed
 * to invoke, then returns Unit.
 */
package unnamed;

public final class ForwardInvoker implements Function1 {
    public final WorkNameDaoImpl presenter;
    public final WorkName field;

    public ForwardInvoker(WorkNameDaoImpl presenter, WorkName server) {
        this.presenter = presenter;
        this.field = server;
    }

    @Override
    public final Object invoke(Object o) {
        SqlConnection connection = (SqlConnection) o;

        // Throws NullPointerException on a null connection before anything is inserted.
        connection.getClass();
        this.presenter.pendingCache.insert(connection, this.field);
        return Unit.a;
    }
}
