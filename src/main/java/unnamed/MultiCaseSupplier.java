/*
 * Supplier that picks one of five calls by caseIndex and passes the payload, cast to that call's
 * type. Case 2 returns the value held in a ValueHolder as a Boolean.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class MultiCaseSupplier implements Function0 {
    public final Object payload;
    public final int caseIndex;


    public MultiCaseSupplier(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;

        this.payload = payload;
    }


    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: return HandleInvocationsFromAdViewer.D((HandleInvocationsFromAdViewer)this.payload);
            case 1: return yads.bx2.j2((yads.bx2)this.payload);
            // The cast throws ClassCastException if the held value is not a Boolean.
            case 2: return (Boolean)((ValueHolder)this.payload).getValue();
            case 3: return yads.dm2.d((yads.dm2)this.payload);

            default: return yads.kl2.j((yads.kl2)this.payload);
        }
    }

}
