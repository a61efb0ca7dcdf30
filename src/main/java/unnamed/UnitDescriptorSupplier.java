/*
 * Returns a serialization value chosen by kind. Kind 0 gives a pair of two StringSerializer
 * instances, and kind 1 builds an object-kind descriptor named kotlin.Unit with no type
 * parameters. Any other kind returns the result of a static call in the mediation package. The
 * constructor that takes an ObjectSerializer always sets kind 1.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class UnitDescriptorSupplier implements Function0 {
    public final int kind;

    /**
     * The serializer argument is not stored; only the kind is fixed.
     */
    public UnitDescriptorSupplier(ObjectSerializer unitSerializer) {
        this.kind = 1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new Pair3<>(stringSerializer, stringSerializer);
            case 1:
                // Builds the serial descriptor of kotlin.Unit; null when the name or kind is rejected
                StructureKind kind = StructureKind.ObjectKind.INSTANCE;
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                SerialDescriptorImpl descriptor = null;
                // Both the name and the kind are constants here. "kotlin.Unit" is not blank and
                // ObjectKind is not ClassKind, so the builder branch is the one taken.
                if (!StringUtils2.isBlank("kotlin.Unit")) {
                    boolean b = kind == StructureKind.ClassKind.INSTANCE;
                    if (!b) {
                        DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                        builder.annotations = EmptyList.INSTANCE;
                        Unit unit = Unit.INSTANCE;
                        descriptor = new SerialDescriptorImpl("kotlin.Unit", kind, builder.elementNames.size(), Arrays2.toList(typeParameters), builder);
                    } else {
                        ErrorThrower.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    }
                } else {
                    ErrorThrower.fail("Blank serial names are prohibited");
                }
                return descriptor;
            default:
                return com.yandex.mobile.ads.mediation.vungle.t.h();
        }
    }

    /**
     * Accepts any kind; values other than 0 and 1 reach the default branch of invoke.
     */
    public UnitDescriptorSupplier(int kind) {
        this.kind = kind;
    }
}
