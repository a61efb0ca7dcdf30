package unnamed;

public final class ClassNameMapper implements Function1 {
    public final int kind;

    public ClassNameMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                RouteSelector routeSelector = (RouteSelector) obj;
                return routeSelector.getClass().getSimpleName();
            default:
                return yads.k51.a(obj);
        }
    }
}
