/*
 * Lets one held object serve two callback interfaces: a(f, f2) forwards both floats to the
 * target's b, and invoke reads the target as PlayerInfo and passes its stateValue to the
 * listener's k.
 */
package unnamed;

public final class EndCardCallback implements ListenerNotifier.Event, com.zmaticoo.sdk.flow.components.endcard.template.a {
    public final Object target;

    public EndCardCallback(Object target) {
        this.target = target;
    }

    @Override // com.zmaticoo.sdk.flow.components.endcard.template.a
    public void a(float f, float f2) {
        ((com.zmaticoo.sdk.flow.components.endcard.v) this.target).b(f, f2);
    }

    @Override // unnamed.ListenerNotifier.Event
    public void invoke(Object listener) {
        PlayerInfo playerInfo = (PlayerInfo) this.target;
        ((com.google.android.exoplayer2.v.c) listener).k(playerInfo.stateValue);
    }
}
