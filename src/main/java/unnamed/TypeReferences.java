/*
 * Builds reflected Kotlin type objects for Java classes. A static initializer tries to create the
 * Kotlin reflection implementation by name and otherwise falls back to a plain ReflectionProvider,
 * so reflectionFactory is set either way. Each builder wraps the class in a JavaClassType and
 * pairs it with an argument list and flags 0. makeNullable copies a type with 2 ORed into its
 * flags, and setUpperBounds assigns a type parameter's bounds at most once.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.reflect.KClass;
import kotlin.reflect.KTypeProjection;

public final class TypeReferences {

    public static final ReflectionProvider reflectionFactory;
    public static final KClass[] emptyKClassArray;

    static {
        ReflectionProvider reflection = null;
        try {
            Class<?> cls = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            reflection = (ReflectionProvider) cls.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignore) {
        }
        reflectionFactory = (reflection != null) ? reflection : new ReflectionProvider();
        emptyKClassArray = new KClass[0];
    }

    public static JavaClassType createKClassType(Class<?> type) {
        reflectionFactory.getClass();
        return new JavaClassType(type);
    }

    public static ReflectedType typeWithNoArguments(Class<?> type) {
        JavaClassType classType = createKClassType(type);
        List list = Collections.EMPTY_LIST;
        reflectionFactory.getClass();
        return new ReflectedType(classType, Objects.requireNonNull(list), 0);
    }

    public static ReflectedType typeWithOneArgument(
            Class<?> type,
            KTypeProjection tArg
    ) {
        JavaClassType classType = createKClassType(type);
        List list = Collections.singletonList(tArg);
        reflectionFactory.getClass();
        return new ReflectedType(classType, Objects.requireNonNull(list), 0);
    }

    public static ReflectedType typeWithArguments(
            Class<?> type,
            KTypeProjection... tArgs
    ) {
        JavaClassType classType = createKClassType(type);
        List list = ArrayConversions.toList(tArgs);
        reflectionFactory.getClass();
        return new ReflectedType(classType, list, 0);
    }

    public static ReflectedType mapTypeOf(
            KTypeProjection kArg,
            KTypeProjection vArg
    ) {
        JavaClassType classType = createKClassType(Map.class);
        // Map types carry exactly two arguments, key first and value second.
        List list = Arrays.asList(new KTypeProjection[]{kArg, vArg});
        reflectionFactory.getClass();
        return new ReflectedType(classType, Objects.requireNonNull(list), 0);
    }

    public static ReflectedType makeNullable(ReflectedType base) {
        reflectionFactory.getClass();
        // Classifier and arguments are shared with base and only the flags change, so a type that
        // already has 2 set comes back with the same flags.
        return new ReflectedType(base.classifier, base.arguments, base.flags | 2);
    }

    public static void setUpperBounds(TypeParameterInfo typeParameter, ReflectedType bound) {
        ReflectionProvider reflectionFactory = TypeReferences.reflectionFactory;
        List list = Collections.singletonList(bound);
        reflectionFactory.getClass();
        list.getClass();
        // Bounds can be set only once; a second call goes to ErrorMessages.throwIllegalState
        // instead of replacing them.
        if (typeParameter.upperBounds == null) {
            typeParameter.upperBounds = list;
            return;
        }
        ErrorMessages.throwIllegalState(typeParameter, "' have already been initialized.", "Upper bounds of type parameter '");
    }
}
