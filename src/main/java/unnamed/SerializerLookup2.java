/*
 * One-argument function that, depending on selector, either forwards to a static helper or finds a
 * serializer for a Kotlin class.
 */
package unnamed;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public final class SerializerLookup2 implements dq2 {
    public final int selector;

    public SerializerLookup2(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object typeArg) {
        switch (selector) {
            case 1:
                return yads.d71.h(typeArg);
            default:
                KClass kClass = (KClass) typeArg;
                kClass.getClass();
                KSerializer serializer = PlatformSerializers.findSerializer(kClass);
                // Without a platform serializer, an interface gets an InterfaceSerializer and any
                // other class yields null.
                if (serializer == null) {
                    serializer = KClassJvm.toJavaClass(kClass).isInterface() ? new InterfaceSerializer<>(kClass) : null;
                }
                return serializer;
        }
    }
}
