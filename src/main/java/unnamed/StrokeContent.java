/*
 * Draws a stroked shape whose paint colour comes from a keyframe animation, on top of a base
 * stroke renderer. The constructor maps the shape's cap and join enums to Paint values, passes
 * width, opacity and dash settings to the base, and registers the colour animation with the layer,
 * with this content as its listener. Each draw sets the colour and any colour filter on the paint
 * before delegating. addValueCallback lets callers override the colour or install a colour filter
 * animation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public final class StrokeContent extends BaseStrokeContent {
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final FloatKeyframeAnimation colorAnimation;
    /**
     * Null until a colour-filter callback is set through addValueCallback.
     */
    @Nullable
    public StaticValueKeyframe colorFilterAnimation;

    public StrokeContent(AnimatedDrawable lottieDrawable, BaseLayer layer, StrokeShape stroke) {
        // Cap ordinal 0 maps to BUTT, 1 to ROUND and any other to SQUARE. Join ordinal 0 maps to
        // MITER, 1 to ROUND, 2 to BEVEL, and any other passes null.
        super(lottieDrawable, layer, stroke.lineCapType.ordinal() != 0 ? stroke.lineCapType.ordinal() != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT, stroke.lineJoinType.ordinal() != 0 ? stroke.lineJoinType.ordinal() != 1 ? stroke.lineJoinType.ordinal() != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER, stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);
        this.layer = layer;
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        BaseKeyframeAnimation<Integer, Integer> animation = stroke.color.createAnimation();
        this.colorAnimation = (FloatKeyframeAnimation) animation;
        // As listener, this content is told of colour changes. Adding the animation to the layer
        // puts it among the layer's animations.
        animation.addUpdateListener(this);
        layer.addAnimation(animation);
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, @Nullable DrawExtras stack) {
        // A hidden stroke draws nothing, not even through the base class.
        if (!this.hidden) {
            FloatKeyframeAnimation colorAnimation = this.colorAnimation;
            // The colour is evaluated on every draw from the current keyframe and the interpolated
            // progress.
            int color = colorAnimation.getIntValue(colorAnimation.keyframes.getCurrentKeyframe(), colorAnimation.getInterpolatedProgress());
            Paint paint = this.paint;
            paint.setColor(color);
            StaticValueKeyframe staticValueKeyframe = this.colorFilterAnimation;
            // Without a filter callback, the paint keeps whatever filter it already has.
            if (staticValueKeyframe != null) {
                paint.setColorFilter((ColorFilter) staticValueKeyframe.getValue());
            }
            super.draw(canvas, parentMatrix, parentAlpha, stack);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void addValueCallback(@Nullable AnimationValueCallback callback, Object obj) {
        super.addValueCallback(callback, obj);
        PointF pointF = ViewConstants.scratchPointA;
        // Boxed 2 comes from Integer's small-value cache, so the identity test matches callers
        // that pass an autoboxed 2.
        Integer num = 2;
        FloatKeyframeAnimation floatKeyframeAnimation = this.colorAnimation;
        // Property keys are compared by identity
        if (obj == num) {
            floatKeyframeAnimation.setValueCallback(callback);
        } else if (obj == ViewConstants.blankColorFilter) {
            StaticValueKeyframe staticValueKeyframe = this.colorFilterAnimation;
            BaseLayer baseLayer = this.layer;
            if (staticValueKeyframe != null) {
                // The previous filter animation is removed from the layer first, so the layer does
                // not keep replaced ones.
                baseLayer.removeAnimation(staticValueKeyframe);
            }
            this.colorFilterAnimation = new StaticValueKeyframe(callback, null);
            // The new filter animation notifies this content and joins the layer, like the colour
            // animation does in the constructor.
            this.colorFilterAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.colorFilterAnimation);
        }
    }
}
