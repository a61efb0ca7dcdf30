/*
 * Binds a target and a key. a(String) forwards them with the value to yads.xh3.b, and
 * invoke(Object) forwards them to yads.nh0.a. Each method casts target to a different type.
 */
package unnamed;

public final class BoundStringCallback implements yads.d03, yads.di3 {
    public final Object target;
    public final String key;

    public BoundStringCallback(Object target, String key) {
        this.target = target;
        this.key = key;
    }

    @Override
    public void a(String value) {
        yads.xh3.b((yads.xh3) this.target, this.key, value);
    }

    @Override
    public void invoke(Object obj) {
        yads.nh0.a((yads.ge) this.target, this.key, (yads.ie) obj);
    }
}
