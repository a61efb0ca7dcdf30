/*
 * By kind, this either turns on selection mode in the TrustedFragment adapter or passes the target
 * to yads.bx2.c0 or yads.jl2.i and returns their result.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment;

public final class TrustedFragmentRunnable implements Function0 {
    public final int kind;
    public final Object target;

    public TrustedFragmentRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                final TrustedAdapter adapter = ((TrustedFragment) target).adapter;
                // A fragment without an adapter is left unchanged, and Unit is still returned.
                if(adapter != null) {
                    adapter.setSelectionMode(true);
                }

                return Unit.INSTANCE;
            case 1:
                return yads.bx2.c0((yads.bx2) target);
            default:
                return yads.jl2.i((yads.jl2) target);
        }

    }
}
