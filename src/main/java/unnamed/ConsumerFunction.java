/*
 * Function1 that, for opcode 0, passes its Long argument to openContact on the stored
 * DuplicateContactsFragment; every call returns Unit.
 */
package unnamed;

public final class ConsumerFunction implements kotlin.jvm.functions.Function1 {
    public final int opcode;
    public final Object target;


    public ConsumerFunction(Object object,int opcode ) {
        this.opcode = opcode;
        this.target = object;
    }

    @Override
    public Object invoke(Object object) {
        int opcode = this.opcode;
        Object target = this.target;
        // Opcode 0 needs a DuplicateContactsFragment and a Long.
        switch (opcode) {
            case 0:
                ((DuplicateContactsFragment)target).openContact((Long)object);
                return kotlin.Unit.INSTANCE ;

        }

        // Opcodes other than 0 skip the switch and do nothing.
        return kotlin.Unit.INSTANCE;
    }

}
