/*
 * Runnable that passes the captured bitmap and ImageView to ImageViewUtils.a when run, for posting
 * to a thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;

public final class ImageBitmapSetter implements Runnable {

  public final ImageView imageView;
  public final Bitmap bitmap;

  public ImageBitmapSetter(ImageView imageView, Bitmap bitmap) {
    this.imageView = imageView;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    ImageViewUtils.a(bitmap, imageView);
  }
}
