/*
 * Function0 producing a pair of string serializers, built fresh on each invoke.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Supplier mặc định trả về Pair(StringSerializer.INSTANCE, StringSerializer.INSTANCE)
 */
public final class DefaultPairSupplier implements Function0 {
    @Override
    public Object invoke() {
        StringSerializer serializer = StringSerializer.INSTANCE;
        // Both slots share the one singleton instance.
        return new Pair<>(serializer, serializer);
    }
}
