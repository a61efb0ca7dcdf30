/*
 * Deferred call that, for kind 0, passes a contact's id to the adapter's contact-click callback;
 * any other kind does nothing, and both return Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeferredAction4 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * For kind 0, the receiver must be a DuplicateContactsAdapter and the argument a ContactModel,
     * or invoke throws ClassCastException.
     */
    public DeferredAction4(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                Function1 function1 = ((DuplicateContactsAdapter) this.receiver).getOnContactClick();
                obj = ((ContactModel) this.argument).getId();
                function1.invoke(obj);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
