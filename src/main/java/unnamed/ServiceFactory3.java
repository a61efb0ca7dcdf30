/*
 * Serves as both a value predicate and a fragment factory. The predicate passes a Double to one
 * helper for version 1 and a Long to another for every other version. The factory null-checks its
 * host and returns a new HostFragment on each call.
 */
package unnamed;

public final class ServiceFactory3 implements ArgumentsCallback, yads.z95 {
    public final int $version;

    public ServiceFactory3(int version) {
        this.$version = version;
    }

    @Override
    public boolean a_5(Object value) {
        switch (this.$version) {
            case 1:
                return yads.cb1.d((Double) value);
            default:
                return yads.ou0.b(((Long) value).longValue());
        }
    }

    @Override
    public Object create(androidx.fragment.app.f host) {
        host.getClass();
        HostFragment.Companion.getClass();
        return new HostFragment();
    }
}
