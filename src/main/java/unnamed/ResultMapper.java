package unnamed;

public final class ResultMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Object e;
        // Passes the input straight to yads.i41.e and returns its result.
        e = yads.i41.e(obj);
        return e;
    }
}
