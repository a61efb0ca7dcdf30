/*
 * Runnable that holds four arguments and a variant, which picks one of two deferred calls at run
 * time. Variant 0 reports a load to an exoplayer source listener, using the event info's a and b
 * fields with the load info and load data. Every other variant passes the last three objects to
 * first's a method. All casts happen in run.
 */
package unnamed;

public final class RunnableTask2 implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * In this constructor, variant is the last parameter.
     */
    public RunnableTask2(Object obj, Object obj2, Object obj3, Object obj4, int variant) {
        this.variant = variant;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                com.google.android.exoplayer2.source.i.a eventInfo = (com.google.android.exoplayer2.source.i.a) first;
                com.google.android.exoplayer2.source.i listener = (com.google.android.exoplayer2.source.i) second;
                LoadInfo loadInfo = (LoadInfo) third;
                LoadData loadData = (LoadData) fourth;
                listener.s(eventInfo.a, eventInfo.b, loadInfo, loadData);
                return;
            default:
                ((yads.a83) first).a((yads.b83) second, (yads.x73) third, (yads.h73) fourth);
                return;
        }
    }
}
