/*
 * Runnable that passes the activity's f0 to setImageBitmap on its s, reading both fields when it
 * runs rather than when it is built.
 */
package unnamed;

import com.tp.adx.sdk.ui.InnerActivity;

public final class ImageSetterRunnable implements Runnable {
    public final InnerActivity activity;

    public ImageSetterRunnable(InnerActivity innerActivity) {
        this.activity = innerActivity;
    }

    @Override
    public final void run() {
        InnerActivity innerActivity = this.activity;
        innerActivity.s.setImageBitmap(innerActivity.f0);
    }
}
