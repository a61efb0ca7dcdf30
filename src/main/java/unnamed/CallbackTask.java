/*
 * Runs one of two deferred calls on its held object: kind 0 calls j() on it, and any other kind
 * treats it as an adapter and calls notifyDataSetChanged.
 */
package unnamed;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object this$inner;

    public CallbackTask(Object target, int kind) {
        this.kind = kind;
        this.this$inner = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((com.zmaticoo.sdk.video.exo.source.d0) this.this$inner).j();
                return;
            default:
                com.applovin.impl.w2 adapter = (com.applovin.impl.w2) this.this$inner;
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
