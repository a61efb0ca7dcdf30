/*
 * Given a KClass and its type-argument list, null-checks both and resolves one serializer per
 * argument against the empty module. It then builds a parametrized serializer for the class from
 * those serializers plus a MultiDispatchFunction over the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KClass;

public final class ClassSerializerResolver implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        KClass kClass = (KClass) obj;
        List list = (List) obj2;
        kClass.getClass();
        list.getClass();
        ArrayList serializers = SerializerLookup.serializersForArguments(SerializerModules.EMPTY, list, true);
        serializers.getClass();
        return SerializerLookup.parametrizedSerializer(kClass, serializers, new MultiDispatchFunction(list, 1));
    }
}
