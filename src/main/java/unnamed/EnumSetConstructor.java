/*
 * Creator that builds an empty EnumSet for a parameterized type such as EnumSet<Color>, taking the
 * enum class from the first type argument.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class EnumSetConstructor implements Creator<Object> {
    public final Type type;

    public EnumSetConstructor(Type type) {
        this.type = type;
    }

    @Override
    public final Object construct() {
        Type type = this.type;
        if (!(type instanceof ParameterizedType)) {
            // A raw EnumSet type is reported through BundleParser.throwJsonError with this
            // message; null is returned only if that call does not throw.
            BundleParser.throwJsonError(type, "Invalid EnumSet type: ");
            return null;
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (elementType instanceof Class) {
            return EnumSet.noneOf((Class) elementType);
        }
        // A type argument that is not a Class, such as a wildcard or a type variable, takes the
        // same error path.
        BundleParser.throwJsonError(type, "Invalid EnumSet type: ");
        return null;
    }
}
