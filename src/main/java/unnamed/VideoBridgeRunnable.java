/*
 * A runnable that calls the hybrid bridge's static a with the end card and int state captured at
 * construction.
 */
package unnamed;

public final class VideoBridgeRunnable implements Runnable {
    public final com.zmaticoo.sdk.flow.components.endcard.v endCard;
    public final int state;

    public VideoBridgeRunnable(com.zmaticoo.sdk.flow.components.endcard.v endCard, int state) {
        this.endCard = endCard;
        this.state = state;
    }

    @Override
    public final void run() {
        com.zmaticoo.sdk.flow.components.video.template.hybrid.bridge.b.a(this.endCard, this.state);
    }
}
