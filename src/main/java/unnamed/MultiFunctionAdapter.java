/*
 * One object serving five callback interfaces. kind matters only in a_5, where 3 and 4 select
 * dedicated predicates and every other value uses a third. The remaining methods forward their
 * argument to fixed static helpers.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.List;

import yads.i41;
import yads.se1;

public final class MultiFunctionAdapter implements
        EventListenerSet.Event,
        LibraryVersionComponent.VersionExtractor,
        Mapper,
        yads.z95,
        yads.c03 {

    public final int kind;

    /**
     * Every argument is ignored and kind is fixed at 0, so a_5 takes the default predicate.
     */
    public MultiFunctionAdapter(AnalyticsListener.EventTime eventTime, int index,
                               long tMinus1Timestamp,
                               long tExo) {
        this.kind = 0;
    }

    public MultiFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public String extract(Object o) {
        return FirebaseCommonRegistrar.b((Context) o);
    }

    @Override
    public boolean a_5(Object o) {
        switch (this.kind) {
            case 3:
                return yads.cx2.a(o);
            case 4:
                // Kind 4 and the default branch unbox the argument as Long, so a value of another
                // type throws ClassCastException.
                return yads.gh1.a(((Long) o).longValue());
            default:
                return i41.e(((Long) o).longValue());
        }
    }

    @Override
    public boolean a(List list) {
        return se1.a(list);
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b.C((com.applovin.impl.m5) obj);
    }

    /**
     * Only dereferences the listener, so a null listener throws NullPointerException and any other
     * listener is left untouched.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
