/*
 * An image-load callback for the ad activity. On success with a non-null bitmap, it sets the
 * bitmap on one activity field and stores a copy blurred by BitmapUtil.blurBitmap in another.
 * Failures are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.ImageLoader;

public final class BlurImageListener implements ImageLoader.ImageLoaderListener {
    public final InnerActivity activity;

    public BlurImageListener(InnerActivity innerActivity) {
        this.activity = innerActivity;
    }

    @Override
    public final void onFail(String str, String str2) {
    }

    @Override
    public final void onSuccess(String str, Bitmap bitmap) {
        if (bitmap != null) {
            InnerActivity activity = this.activity;
            activity.r.setImageBitmap(bitmap);
            activity.f0 = BitmapUtil.blurBitmap(activity, bitmap);
        }
    }
}
