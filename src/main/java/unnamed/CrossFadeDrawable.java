/*
 * A bitmap drawable that fades in over a placeholder for 200 milliseconds after construction,
 * unless the constructor's flag is 1. While fading, each draw paints the placeholder and then the
 * bitmap at a fraction of the stored alpha. After the fade, the placeholder is dropped and plain
 * bitmap drawing takes over. Alpha, colour filter and bounds changes are passed to the placeholder
 * too, so both layers stay in step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

public final class CrossFadeDrawable extends BitmapDrawable {
    public static final int DEFAULT_FLAG;
    public int alpha = 255;
    public Drawable placeholder;
    public boolean animating;
    public long startTimeMillis;

    static {
        DEFAULT_FLAG = 0;
        new Paint();
    }

    public CrossFadeDrawable(Context context, Bitmap bitmap, Drawable drawable, int i) {
        super(context.getResources(), bitmap);
        float density = context.getResources().getDisplayMetrics().density;
        // Any value other than 1 starts the fade from now. With 1, the placeholder is never kept
        // and every draw paints the bitmap directly.
        if (1 != i) {
            this.placeholder = drawable;
            this.animating = true;
            this.startTimeMillis = SystemClock.uptimeMillis();
        }
    }

    public static void clearImageView(ImageView imageView) {
        imageView.setImageDrawable(null);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        float uptimeMillis;
        if (!this.animating) {
            super.draw(canvas);
        } else {
            // This is the fade progress. For example, 50 ms after the start it gives 0.25, so with
            // alpha 255 the bitmap is drawn at 63.
            uptimeMillis = (SystemClock.uptimeMillis() - this.startTimeMillis) / 200.0F;
            // The first draw at or after 200 ms ends the fade for good and releases the
            // placeholder.
            if (uptimeMillis >= 1.0f) {
                this.animating = false;
                this.placeholder = null;
                super.draw(canvas);
            } else {
                Drawable drawable = this.placeholder;
                if (drawable != null) {
                    drawable.draw(canvas);
                }
                int currentAlpha = this.alpha;
                super.setAlpha((int) (currentAlpha * uptimeMillis));
                super.draw(canvas);
                // The full stored alpha is put back after the partial draw, so the next frame's
                // fraction is taken from it rather than from the reduced value.
                super.setAlpha(currentAlpha);
            }
        }
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }
}
