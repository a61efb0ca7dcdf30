/*
 * Adds tick-mark support to a seek bar on top of the base progress helper. loadFromAttributes
 * reads the thumb, the tick mark drawable, the tint mode and the tint from the AppCompatSeekBar
 * style attributes, and attaches the new tick mark to the seek bar. applyTint mutates and tints
 * the mark only when a tint or a tint mode was given. drawTicks stamps the mark at every step
 * across the padded track.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.R;

public final class SeekBarTickMarkDrawer extends ProgressBarHelper {
    
    public final AppCompatSeekBar seekBar;
    
    /**
     * Current tick mark; while it is set, its drawable callback is the seek bar.
     */
    public Drawable tickMark;
    
    public ColorStateList tickMarkTintList = null;
    
    public PorterDuff.Mode tickMarkTintMode = null;
    
    /**
     * hasTint and hasTintMode record that the attribute was present, so the stored value is
     * applied even if it is null.
     */
    public boolean hasTint = false;
    
    public boolean hasTintMode = false;
    
    public SeekBarTickMarkDrawer(AppCompatSeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public final void loadFromAttributes(AttributeSet set, int defStyleAttr) {
        super.loadFromAttributes(set, defStyleAttr);
        AppCompatSeekBar seekBar = this.seekBar;
        Context context = seekBar.getContext();
        int[] styleable = R.styleable.AppCompatSeekBar;
        TintTypedArray tintArray = TintTypedArray.obtainStyledAttributes(context, set, styleable, defStyleAttr, 0);
        TypedArray wrapped = tintArray.wrapped;
        ViewCompat.saveAttributeDataForStyleable(seekBar, seekBar.getContext(), styleable, set, tintArray.wrapped, defStyleAttr);
        Drawable thumb = tintArray.getDrawable(R.styleable.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            seekBar.setThumb(thumb);
        }
        Drawable newTickMark = tintArray.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        Drawable previous = this.tickMark;
        // Clearing the old drawable's callback stops it from invalidating the seek bar after it
        // has been replaced.
        if (previous != null) {
            previous.setCallback(null);
        }
        this.tickMark = newTickMark;
        if (newTickMark != null) {
            newTickMark.setCallback(seekBar);
            newTickMark.setLayoutDirection(seekBar.getLayoutDirection());
            if (newTickMark.isStateful()) {
                newTickMark.setState(seekBar.getDrawableState());
            }
            // This call runs before the tint attributes below are read, so it uses flags from any
            // earlier load; the final call applies the new ones.
            applyTint();
        }
        seekBar.invalidate();
        int tintModeIndex = R.styleable.AppCompatSeekBar_tickMarkTintMode;
        if (wrapped.hasValue(tintModeIndex)) {
            tickMarkTintMode = TintModeUtils.parseTintMode(wrapped.getInt(tintModeIndex, -1), tickMarkTintMode);
            this.hasTintMode = true;
        }
        int tintIndex = R.styleable.AppCompatSeekBar_tickMarkTint;
        if (wrapped.hasValue(tintIndex)) {
            tickMarkTintList = tintArray.getColorStateList(tintIndex);
            hasTint = true;
        }
        // The typed array must not be used after recycle; wrapped is not read after this point.
        tintArray.recycle();
        applyTint();
    }
    
    public final void applyTint() {
        Drawable tickMark = this.tickMark;
        if (tickMark != null && (hasTint || hasTintMode)) {
            // mutate gives this drawable its own state, so tinting does not change other drawables
            // loaded from the same resource.
            Drawable mutated = this.tickMark = tickMark.mutate();
            if (hasTint) {
                mutated.setTintList(tickMarkTintList);
            }
            if (hasTintMode) {
                this.tickMark.setTintMode(tickMarkTintMode);
            }
            if (this.tickMark.isStateful()) {
                this.tickMark.setState(seekBar.getDrawableState());
            }
        }
    }
    
    public final void drawTicks(Canvas canvas) {
        if (tickMark != null) {
            AppCompatSeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();
            if (max > 1) {
                int intrinsicWidth = tickMark.getIntrinsicWidth();
                int intrinsicHeight = tickMark.getIntrinsicHeight();
                // Bounds centre the mark on the origin using half its size, for example width 8
                // gives -4..4. A negative intrinsic size, meaning the drawable has none, becomes a
                // half-extent of 1.
                if (intrinsicWidth >= 0) {
                    intrinsicWidth /= 2;
                } else {
                    intrinsicWidth = 1;
                }
                int i = 1;
                if (intrinsicHeight >= 0) {
                    intrinsicHeight /= 2;
                } else {
                    intrinsicHeight = 1;
                }
                tickMark.setBounds((int) (-intrinsicWidth), (int) (-intrinsicHeight), (int) intrinsicWidth, (int) intrinsicHeight);
                // Spacing between ticks: a width of 220 with padding of 10 on each side and max 4
                // gives 200 / 4 = 50 px.
                float width = (float) ((seekBar.getWidth() - seekBar.getPaddingLeft()) - seekBar.getPaddingRight()) / max;
                i = canvas.save();
                // Moves the origin to the left padding at the vertical centre, so the first tick
                // sits at the start of the track.
                canvas.translate((float) seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                int i2 = 0;
                // The loop runs max + 1 times, one tick per value 0..max; in the example above,
                // ticks fall at x = 10, 60, 110, 160 and 210.
                while (i2 <= max) {
                    this.tickMark.draw(canvas);
                    canvas.translate(width, 0);
                    i2 = (int) (i2 + 1);
                }
                canvas.restoreToCount(i);
            }
        }
    }
}
