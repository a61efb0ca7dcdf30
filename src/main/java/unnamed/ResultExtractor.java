/*
 * Function that casts its argument to DbStatement and returns that statement's getResult value.
 */
package unnamed;

public final class ResultExtractor implements Function1 {
    @Override
    public final Object invoke(Object p) {
        DbStatement it = (DbStatement) p;
        return it.getResult();
    }
}
