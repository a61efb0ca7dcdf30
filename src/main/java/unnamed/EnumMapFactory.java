/*
 * Creates an empty EnumMap keyed by the first type argument of the stored type. This works only
 * when that type is parameterized and its first argument is a plain Class.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

public final class EnumMapFactory implements Creator<Object> {
  public final Type mapType;

  public EnumMapFactory(Type type) {
    this.mapType = type;
  }

  @Override
  public final Object construct() {
    Type type = this.mapType;
    if (type instanceof ParameterizedType) {
      Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
      if (type2 instanceof Class) {
        return new EnumMap((Class) type2);
      }
      // A wildcard or type-variable argument is not a Class, so it is reported through
      // BundleParser.throwJsonError; if that call returns, construct returns null.
      BundleParser.throwJsonError(type, "Invalid EnumMap type: ");
      return null;
    }
    // A type that is not parameterized carries no key type and takes the same error path.
    BundleParser.throwJsonError(type, "Invalid EnumMap type: ");
    return null;
  }
}
