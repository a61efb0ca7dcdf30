/*
 * Runs when the long-press timer fires and turns the press into a peek preview. The timer-thread
 * part only marks the press active and posts a runnable, which it also keeps in
 * state.showRunnable. The runnable re-checks longPressActive, so clearing the flag before it runs
 * drops the preview. On the UI thread it notifies the listener, shows the overlay, cancels the
 * pressed view's touch, optionally sets a blurred snapshot as the overlay background, and animates
 * the preview in.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import java.util.TimerTask;

public final class BlurRevealTask extends TimerTask {
    public final PeekController.LongPressState state;
    public final View view;

    public BlurRevealTask(PeekController.LongPressState holder, View view) {
        this.state = holder;
        this.view = view;
    }

    @Override
    public final void run() {
        PeekController.LongPressState state = this.state;
        // Set before posting, so the check in the runnable passes unless something clears the flag
        // in between.
        state.longPressActive = true;
        Runnable showRunnable = state.showRunnable = new Runnable() {
            @Override
            public final void run() {
                PeekController.LongPressState state = BlurRevealTask.this.state;
                if (state.longPressActive) {
                    PeekController outer = state.outer;
                    PeekController.Listener listener = outer.listener;
                    View finalView = BlurRevealTask.this.view;
                    if (listener != null) {
                        listener.onPeek(finalView);
                    }
                    outer.overlayView.setVisibility(View.VISIBLE);
                    // Cancel the ongoing touch on the pressed view
                    MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0F, 0.0F, 0);
                    finalView.onTouchEvent(event);
                    // Events from obtain come from a shared pool, so this one is recycled as soon
                    // as the view has handled it.
                    event.recycle();
                    if (outer.blurBackground) {
                        outer.overlayView.setBackground(null);
                        View blur = outer.overlayView;

                        // Blur a downscaled snapshot of the root view and darken it for the overlay background
                        Resources res = outer.host.activity.getResources();
                        View root = outer.rootView;
                        Context c = root.getContext();
                        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                        root.draw(new Canvas(bmp));
                        // Scaling to one fifth, for example from 1080x1920 to 216x384, means the
                        // blur runs on 1/25 of the pixels.
                        Bitmap small = Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * (1 / 5f)), Math.round(bmp.getHeight() * (1 / 5f)), false);
                        Bitmap output = Bitmap.createBitmap(small);
                        RenderScript rs = RenderScript.create(c);
                        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                        Allocation source = Allocation.createFromBitmap(rs, small);
                        Allocation target = Allocation.createFromBitmap(rs, output);
                        // The radius is measured in pixels of the downscaled bitmap, not of the
                        // screen.
                        script.setRadius(6f);
                        script.setInput(source);
                        script.forEach(target);
                        target.copyTo(output);
                        // The allocations, script and RenderScript context are destroyed right
                        // after the copy, because a fresh set is created on every reveal.
                        source.destroy();
                        target.destroy();
                        script.destroy();
                        rs.destroy();
                        Canvas canvas = new Canvas(output);
                        Paint paint = new Paint(0xff000000);
                        // Multiplies each color channel by 0xaa/255, about two thirds, and adds
                        // nothing, which darkens the blurred image.
                        paint.setColorFilter(new LightingColorFilter(0xaaaaaa, 0));
                        canvas.drawBitmap(output, new Matrix(), paint);
                        blur.setBackground(new BitmapDrawable(res, output));
                    }
                    // The content view becomes opaque at once. Meanwhile the container fades to
                    // alpha 1 and the content scales to 1, each over 275 ms with an overshoot.
                    // Single-value animators start from each property's current value.
                    ViewContainerState holder = outer.containerState;
                    View target = holder.contentView;
                    target.setAlpha(1);
                    ObjectAnimator mainAnim = ObjectAnimator.ofFloat(holder.container, "alpha", 1);
                    mainAnim.setInterpolator(new OvershootInterpolator(1.2f));
                    mainAnim.setDuration(275);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1);
                    scaleX.setDuration(275);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1);
                    scaleY.setDuration(275);
                    AnimatorSet set = new AnimatorSet();
                    set.setInterpolator(new OvershootInterpolator(1.2f));
                    set.play(scaleX).with(scaleY);

                    set.start();
                    // The alpha animator runs on its own beside the scale set, and both start
                    // together.
                    mainAnim.start();
                    // Records which view was pressed, then clears showRunnable now that it has
                    // run.
                    outer.previewState.sourceView = finalView;
                    state.showRunnable = null;
                }
            }
        };
        // Called from the timer thread, so runOnUiThread posts the runnable to the UI thread
        // rather than running it inline.
        state.outer.host.activity.runOnUiThread(showRunnable);
    }
}
