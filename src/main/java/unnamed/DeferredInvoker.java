/*
 * Deferred call that holds a view and four untyped arguments. The constructor used fixes kind, and
 * kind picks one of two static targets when invoke runs: kind 0 passes the view first to hq0.a,
 * and kind 1 passes it last to tp1.a. invoke casts the stored fields back to the types that
 * constructor accepted.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class DeferredInvoker implements Function0 {
    
    public final int kind;
    
    public final View view;
    
    public final Object first;
    
    public final Object second;
    
    public final Object third;
    
    public final Object fourth;
    
    /**
     * Kind 0 constructor; the frame list is stored in fourth.
     */
    public DeferredInvoker(View view, yads.my1 first, yads.dt second, yads.hq0 third, List deferredFrames) {
        this.kind = 0;
        this.view = view;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = deferredFrames;
    }
    
    @Override
    public final Object invoke() {
        int kind = this.kind;
        View view = this.view;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Each branch casts in the order its constructor stored the arguments; a kind that does
        // not match the stored types would throw ClassCastException.
        switch (kind) {
            case 0:
                yads.my1 d2 = (yads.my1) first;
                yads.dt dt = (yads.dt) second;
                yads.hq0 forest = (yads.hq0) third;
                List deferredFrames = (List) fourth;
                return yads.hq0.a(view, d2, dt, forest, deferredFrames);
            default:
                yads.pg1[] pg1Arr = (yads.pg1[]) first;
                yads.tp1 newDifference = (yads.tp1) second;
                yads.xo0 embeddedStates = (yads.xo0) third;
                yads.qy1 adaptedType = (yads.qy1) fourth;
                return yads.tp1.a(pg1Arr, newDifference, embeddedStates, adaptedType, view);
        }
    }
    
    /**
     * Kind 1 constructor; the argument order matches the casts in the default branch.
     */
    public DeferredInvoker(yads.pg1[] first, yads.tp1 second, yads.xo0 third, yads.qy1 fourth, View view) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.view = view;
    }
}
