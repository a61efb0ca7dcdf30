/*
 * Describes a map entry for a kotlinx.serialization class descriptor: given the builder, it adds a
 * "key" element and then a "value" element, each with the descriptor of its serializer, in that
 * order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class MapSerializerBuilder implements Function1 {
    public final KSerializer keySerializer;
    public final KSerializer valueSerializer;

    public MapSerializerBuilder(KSerializer keySerializer, KSerializer valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public final Object invoke(Object obj) {
        ClassDescriptorBuilder builder = (ClassDescriptorBuilder) obj;

        // getClass() makes a null builder throw NullPointerException before any element is added.
        builder.getClass();

        ClassDescriptorBuilder.addElement(builder, "key", this.keySerializer.getDescriptor());
        ClassDescriptorBuilder.addElement(builder, "value", this.valueSerializer.getDescriptor());

        return Unit.INSTANCE;
    }
}
