package unnamed;

// Passes its argument to yads.dd1 and returns the result.
public final class ResultUnwrapper implements SingleArgFunction {
    /**
     * The argument must be a yads.yh1; any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        return yads.dd1.a((yads.yh1) obj);
    }
}
