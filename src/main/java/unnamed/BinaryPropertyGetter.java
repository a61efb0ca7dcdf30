/*
 * A reflected property reference that takes two receivers. get passes both arguments to the getter
 * supplied by the base class and returns its result.
 */
package unnamed;

public final class BinaryPropertyGetter extends ReflectedPropertyBase {
    @Override
    public final Object get(Object first, Object second) {
        return getGetter().call(first, second);
    }

    public BinaryPropertyGetter(Object owner, Class ownerType, String name, String signature, int flags) {
        super(owner, ownerType, name, signature, flags);
    }
}
