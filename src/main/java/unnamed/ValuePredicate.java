/*
 * Predicate whose test is chosen by kind: 0 checks a Double through one static helper and any
 * other kind checks a Long through another; release calls a static hook.
 */
package unnamed;

public final class ValuePredicate implements yads.z95, com.zmaticoo.sdk.video.exo.drm.j {
    public final int kind;

    public ValuePredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean a_5(Object value) {
        switch (this.kind) {
            case 0:
                return yads.cb1.c((Double) value);
            default:
                return yads.ou0.a(((Long) value).longValue());
        }
    }

    @Override
    public void release() {
        com.zmaticoo.sdk.video.exo.drm.j.a();
    }
}
