package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactModel;

import java.util.WeakHashMap;

public final class DeferredAction4 implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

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
                // Passes only the contact id to the click callback, not the whole model.
                Function1 function1 = ((DuplicateContactsAdapter) this.receiver).onContactClick;
                obj = ((ContactModel) this.argument).contactId;
                function1.invoke(obj);
                return Unit.INSTANCE;
            // Every kind other than 0 expects a FrameLayout and its attach target.
            default:
                final FrameLayout frameLayout = (FrameLayout) this.receiver;
                final com.moloco.sdk.internal.d attachTarget = (com.moloco.sdk.internal.d) this.argument;
                WeakHashMap<View, ViewAnimatorWrapper> weakHashMap = ViewAnimatorRegistry.animatorsByView;
                // Runs right away on an attached layout. Otherwise it waits for attachment through
                // a listener, so the target never sees a detached view.
                if (frameLayout.isAttachedToWindow()) {
                    com.moloco.sdk.internal.d.e(attachTarget, frameLayout);
                } else {
                    frameLayout.addOnAttachStateChangeListener(new com.moloco.sdk.internal.c(frameLayout, attachTarget, frameLayout));
                }
                return Unit.INSTANCE;
        }
    }
}
