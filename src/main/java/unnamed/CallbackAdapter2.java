/*
 * Passes its two stored values to one of two static handlers. a(String) casts them for the string
 * callback and adds the incoming string, while invoke casts them to other types and adds the
 * incoming value.
 */
package unnamed;

// Forwards two callback kinds to their handlers with the stored values.
public final class CallbackAdapter2 implements yads.d03, yads.di3 {
    /**
     * Cast differently on each path, so an instance suits only the path it was built for.
     */
    public final Object first;
    public final Object second;

    public CallbackAdapter2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(String value) {
        yads.xh3.a((yads.xh3) this.first, (String) this.second, value);
    }

    @Override
    public void invoke(Object value) {
        yads.nh0.a((yads.ge) this.first, (yads.ug0) this.second, (yads.ie) value);
    }
}
