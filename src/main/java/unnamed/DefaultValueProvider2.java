/*
 * Returns a new collection serializer for AdEventDto elements on every invoke call.
 */
package unnamed;

public final class DefaultValueProvider2 implements Function0 {
    @Override
    public final Object invoke() {
        return new CollectionSerializer<>(AdEventDto.Serializer.INSTANCE);
    }
}
