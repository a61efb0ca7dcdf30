package unnamed;

public final class ValueExtractor implements dq2 {
    public final int kind;

    public ValueExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                String str = ((TrashItem) obj).name;
                // A null name becomes an empty string; any other kind defers to zy3.c.
                return str == null ? "" : str;
            default:
                return yads.zy3.c(obj);
        }
    }
}
