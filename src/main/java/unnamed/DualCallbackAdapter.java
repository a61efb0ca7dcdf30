package unnamed;

// Serves two callback interfaces from one captured target: a network callback that reads the
// target as a String, and a bounds callback that forwards to the target as com.kwai.network.a.n7.
public final class DualCallbackAdapter implements com.zmaticoo.sdk.base.network.a1, com.kwai.network.a.q1.a {
    public final Object target;

    public DualCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public Object a(com.zmaticoo.sdk.okhttp3.i0 value) {
        // Valid only when target is a String; on such an instance the bounds callback throws
        // ClassCastException.
        return com.zmaticoo.sdk.base.network.d1.b((String) this.target, value);
    }

    @Override
    public void a(float f, float f2, int i, int i2) {
        ((com.kwai.network.a.n7) this.target).b(f, f2, i, i2);
    }
}
