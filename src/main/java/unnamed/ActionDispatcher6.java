/*
 * Picks one of three static calls by the kind fixed at construction and returns its result; kinds
 * 0 and 1 match exactly, and every other value goes to the third.
 */
package unnamed;

import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;

import yads.m61;

/**
 * Dispatches the argument to one of three handlers chosen by kind.
 */
public final class ActionDispatcher6 implements Function1 {
    public final int kind;

    public ActionDispatcher6(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object p1) {
        Object unit;
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                // Each branch casts the argument to that call's parameter type, so an argument of
                // the wrong type throws ClassCastException.
                unit = FullScreenWebViewDisplay.g((DisplayEvent)p1);
                break;
            }
            case 1: {
                unit = m61.a((String)p1);
                break;
            }
            default: {
                unit = yads.z10.a((yads.k10)p1);
                break;
            }
        }
        return unit;
    }

}
