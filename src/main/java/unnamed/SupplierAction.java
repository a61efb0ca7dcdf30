package unnamed;

public final class SupplierAction implements Function0 {
    @Override
    public final Object invoke() {
        Object obj;
        // Delegates to yads.im4.a on every invoke, with no caching.
        obj = yads.im4.a();
        return obj;
    }
}
