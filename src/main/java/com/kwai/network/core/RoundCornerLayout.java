/*
 * Draws an image view's content clipped to a rounded rectangle with a separate radius per corner.
 * draw paints the rounded path into one offscreen layer, then draws the view into a second layer
 * composited with SRC_IN, so only pixels inside the anti-aliased path remain. onLayout sets the
 * shape's bounds, and each radius setter invalidates the view so the next draw uses the new radii.
 */
package com.kwai.network.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class RoundCornerLayout extends GifImageView {

    public final RectF bounds = new RectF();
    public final Paint maskPaint = new Paint();
    public final Paint clipPaint = new Paint();
    public final Path clipPath = new Path();
    /**
     * Holds eight values, an x and a y radius for each corner, clockwise from top-left, in the
     * layout Path.addRoundRect expects.
     */
    public final float[] cornerRadii = {0, 0, 0, 0, 0, 0, 0, 0};

    public RoundCornerLayout(Context context) {
        super(context);
        initPaints();
    }

    public final void initPaints() {
        clipPaint.setAntiAlias(true);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }


    public void setRoundRadius(@NonNull RoundRadius roundRadius) {
        // Each corner gets equal x and y radii, so every corner is circular.
        cornerRadii[0] = cornerRadii[1] = roundRadius.topLeft;
        cornerRadii[2] = cornerRadii[3] = roundRadius.topRight;
        cornerRadii[4] = cornerRadii[5] = roundRadius.bottomRight;
        cornerRadii[6] = cornerRadii[7] = roundRadius.bottomLeft;
        invalidate();
    }

    public void setRoundRadius(int radius) {
        Arrays.fill(cornerRadii, radius);
        invalidate();
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bounds use the view's own coordinates and follow its size after each layout.
        bounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        // The order matters: the mask layer is saved after the path is drawn, and the two restores
        // unwind the layers in reverse. The inner restore composites the content onto the path
        // through SRC_IN, and the outer restore puts the result on the canvas.
        canvas.saveLayer(bounds, clipPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(clipPath, clipPaint);
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }
}
