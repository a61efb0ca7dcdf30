/*
 * Turns a transform description into live keyframe animations and composes their current values
 * into one Matrix. The constructor creates an animation for each property the description has.
 * addAnimations hands them to a BaseLayer, and addUpdateListener subscribes a listener to each
 * non-null one. applyValueCallback attaches a callback to the property picked by an identity key,
 * and creates a fixed-value animation when that property was absent. getMatrix and
 * getMatrixForProgress both write into the one shared matrix field and return it, so each call
 * overwrites the last result.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public final class AnimatedTransform {
    @Nullable
    public BaseKeyframeAnimation2<PointF, PointF> anchorPoint;
    @Nullable
    public BaseKeyframeAnimation2<?, PointF> position;
    @Nullable
    public BaseKeyframeAnimation2<ScaleXY, ScaleXY> scale;
    @Nullable
    public BaseKeyframeAnimation2<Float, Float> rotation;
    @Nullable
    public BaseKeyframeAnimation2<Integer, Integer> opacity;
    @Nullable
    public FloatKeyframeAnimation skew;
    @Nullable
    public FloatKeyframeAnimation skewAngle;

    @Nullable
    public BaseKeyframeAnimation2<?, Float> startOpacity;
    @Nullable
    public BaseKeyframeAnimation2<?, Float> endOpacity;

    /**
     * Output buffer reused by getMatrix and getMatrixForProgress; a caller that keeps the returned
     * Matrix across calls must copy it first.
     */
    public final Matrix matrix = new Matrix();

    /**
     * Read once from the description; when true, getMatrix derives the angle from the motion path
     * and the rotation animation is not used there.
     */
    public final boolean autoOrient;
    /**
     * These four buffers exist only once skew is present, at construction or when a skew callback
     * creates it. resetValues and the skew block of getMatrix dereference them.
     */
    @Nullable
    public Matrix skewMatrixX;
    @Nullable
    public Matrix skewMatrixY;
    @Nullable
    public Matrix skewMatrixTemp;
    @Nullable
    public float[] matrixValues;

    /**
     * Parts absent from the description stay null, and getMatrix skips a null property rather than
     * applying an identity step for it.
     */
    public AnimatedTransform(AnimatableTransform animated) {
        AnimatablePathValue anchorTransform = animated.anchorPoint;
        this.anchorPoint = anchorTransform == null ? null : anchorTransform.createAnimation();

        AnimatableValue<PointF, PointF> positionTransform = animated.position;
        this.position = positionTransform == null ? null : positionTransform.createAnimation();

        AnimatableScaleValue scaleTransform = animated.scale;
        this.scale = scaleTransform == null ? null : scaleTransform.createAnimation();

        AnimatableFloatValue rotationTransform = animated.rotation;
        this.rotation = rotationTransform == null ? null : rotationTransform.createAnimation();

        AnimatableFloatValue skewTransform = animated.skew;
        this.skew = skewTransform == null ? null : skewTransform.createAnimation();
        this.autoOrient = animated.autoOrient;
        // Skew and its scratch buffers are created together, so the buffers are non-null exactly
        // when skew is; applyValueCallback keeps the same pairing.
        if (skew != null) {
            this.skewMatrixX = new Matrix();
            this.skewMatrixY = new Matrix();
            this.skewMatrixTemp = new Matrix();
            this.matrixValues = new float[9];
        } else {
            skewMatrixX = null;
            skewMatrixY = null;
            skewMatrixTemp = null;
            matrixValues = null;
        }

        AnimatableFloatValue skewAngleTransform = animated.skewAngle;
        this.skewAngle = skewAngleTransform == null ? null : skewAngleTransform.createAnimation();

        // When absent, opacity keeps its field default of null instead of being assigned
        // explicitly like the other properties.
        AnimatableIntegerValue opacityTransform = animated.opacity;
        if (opacityTransform != null) {
            opacity = opacityTransform.createAnimation();
        }
        AnimatableFloatValue nudge = animated.startOpacity;
        if (nudge != null) {
            startOpacity = nudge.createAnimation();
        } else {
            startOpacity = null;
        }
        AnimatableFloatValue farm = animated.endOpacity;
        if (farm != null) {
            endOpacity = farm.createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Passes whatever each of the nine fields holds, null included, to the layer in a fixed order:
     * the three opacities first, then the geometric properties.
     */
    public final void addAnimations(BaseLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skew);
        layer.addAnimation(skewAngle);
    }

    /**
     * Only animations that exist now get the listener; a property that applyValueCallback creates
     * later is not subscribed unless this is called again.
     */
    public final void addUpdateListener(BaseKeyframeAnimation2.AnimationListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAngle != null) {
            skewAngle.addUpdateListener(listener);
        }
    }

    /**
     * Picks the property by reference equality of savePlace against the ViewConstants keys;
     * returns true when a branch handled it and false for an unknown key. A missing property
     * becomes a StaticValueKeyframe holding a default: a zero PointF, a new ScaleXY, 0f, 100 or
     * 100f. The fifteenFloat and sixteenFloat keys set the x or y callback only when position is a
     * SplitDimensionPathAnimation; otherwise the chain goes on to the later keys.
     */
    @SuppressWarnings("unchecked")
    public final boolean applyValueCallback(@Nullable ValueCallback callback, Object savePlace) {
        if (savePlace == ViewConstants.scratchPointA) {
            if (anchorPoint == null) {
                anchorPoint = new StaticValueKeyframe<>(callback, new PointF());
            } else {
                anchorPoint.setValueCallback((ValueCallback<PointF>) callback);
            }
        } else if (savePlace == ViewConstants.scratchPointB) {
            if (position == null) {
                position = new StaticValueKeyframe<>(callback, new PointF());
            } else {
                position.setValueCallback((ValueCallback<PointF>) callback);
            }
        } else if (savePlace == ViewConstants.fifteenFloat && position instanceof SplitDimensionPathAnimation) {
            ((SplitDimensionPathAnimation) position).xValueCallback = callback;
        } else if (savePlace == ViewConstants.sixteenFloat && position instanceof SplitDimensionPathAnimation) {
            ((SplitDimensionPathAnimation) position).yValueCallback = callback;
        } else if (savePlace == ViewConstants.sharedHelper) {
            if (scale == null) {
                scale = new StaticValueKeyframe<>(callback, new ScaleXY());
            } else {
                scale.setValueCallback((ValueCallback<ScaleXY>) callback);
            }
        } else if (savePlace == ViewConstants.oneFloat) {
            if (rotation == null) {
                rotation = new StaticValueKeyframe<>(callback, 0f);
            } else {
                rotation.setValueCallback((ValueCallback<Float>) callback);
            }
        } else if (savePlace == Integer.valueOf(3)) {
            if (opacity == null) {
                opacity = new StaticValueKeyframe<>(callback, 100);
            } else {
                opacity.setValueCallback((ValueCallback<Integer>) callback);
            }
        } else if (savePlace == ViewConstants.twelveFloat) {
            if (startOpacity == null) {
                startOpacity = new StaticValueKeyframe<>(callback, 100f);
            } else {
                startOpacity.setValueCallback((ValueCallback<Float>) callback);
            }
        } else if (savePlace == ViewConstants.twelvePointOneFloat) {
            if (endOpacity == null) {
                endOpacity = new StaticValueKeyframe<>(callback, 100f);
            } else {
                endOpacity.setValueCallback((ValueCallback<Float>) callback);
            }
        } else if (savePlace == ViewConstants.zeroFloatCopy) {
            if (skew == null) {
                skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
                skewMatrixX = new Matrix();
                skewMatrixY = new Matrix();
                skewMatrixTemp = new Matrix();
                matrixValues = new float[9];
            }
            skew.setValueCallback(callback);
        }
        else if (savePlace == ViewConstants.zeroFloatAlias) {
            // Unlike skew, creating skewAngle allocates nothing extra, since getMatrix only reads
            // its float value and only when skew is present.
            if (skewAngle == null) {
                skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
            }
            skewAngle.setValueCallback(callback);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Zeroes all nine entries so each of the three matrices built in getMatrix starts blank;
     * entries left unset, including both translation slots, stay 0.
     */
    public final void resetValues() {
        for (int i = 0; i < 9; i++) {
            matrixValues[i] = 0;
        }
    }

    /**
     * Uses pre-operations, so a point goes through them in reverse call order: it is first shifted
     * by minus the anchor, then scaled, skewed and rotated, and finally moved to the position.
     * Zero offsets, unit scale and zero rotation are skipped.
     */
    public final Matrix getMatrix() {
        matrix.reset();

        BaseKeyframeAnimation2<?, PointF> currentPosition = this.position;
        if (currentPosition != null) {
            PointF p = currentPosition.getValue();
            if (p != null && (p.x != 0 || p.y != 0)) {
                matrix.preTranslate(p.x, p.y);
            }
        }

        if (autoOrient) {
            if (currentPosition != null) {
                // Orient along the path by sampling the position slightly ahead of the current progress
                float previousProgress = currentPosition.progress;
                PointF previousPos = currentPosition.getValue();
                float previousPosX = previousPos.x;
                float previousPosY = previousPos.y;
                currentPosition.setProgress(0.0001f + previousProgress);
                PointF newPos = currentPosition.getValue();
                // Restores the saved progress, so sampling ahead leaves the animation where it was
                // before this call.
                currentPosition.setProgress(previousProgress);
                // Direction of motion in degrees; for example, moving from (0,0) to (1,1) gives
                // atan2(1, 1) = 45.
                float angle = (float) Math.toDegrees(Math.atan2(newPos.y - previousPosY, newPos.x -
                        previousPosX));
                matrix.preRotate(angle);
            }
        } else {
            BaseKeyframeAnimation2<Float, Float> currentRotation = this.rotation;
            if (currentRotation != null) {
                float rotation;
                // A StaticValueKeyframe yields a boxed Float, and any other rotation animation
                // must be a FloatKeyframeAnimation for this cast to succeed.
                if (currentRotation instanceof StaticValueKeyframe) {
                    rotation = currentRotation.getValue();
                } else {
                    rotation = ((FloatKeyframeAnimation) currentRotation).getFloatValue();
                }
                if (rotation != 0f) {
                    matrix.preRotate(rotation);
                }
            }
        }
        // The skew is a shear wrapped in rotations. With an axis angle a = 90 - skewAngle, the
        // three matrices rotate by a, shear by tan(skew), and rotate back. Without skewAngle, a is
        // 90, giving cos 0 and sin 1.
        if (skew != null) {
            float cosAngle = skewAngle == null ? 0f : (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
            float sinAngle = skewAngle == null ? 1f : (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));
            // For example, a skew of 45 gives tan 1, so the shear below adds x to y one for one
            // (y' = y + tan * x).
            float tan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));
            resetValues();
            matrixValues[0] = cosAngle;
            matrixValues[1] = sinAngle;
            matrixValues[3] = -sinAngle;
            matrixValues[4] = cosAngle;
            // Entry 8 is the homogeneous scale; setting it to 1 after resetValues keeps the matrix
            // affine.
            matrixValues[8] = 1f;
            skewMatrixX.setValues(matrixValues);

            resetValues();
            matrixValues[0] = 1;
            matrixValues[3] = tan;
            matrixValues[4] = 1;
            matrixValues[8] = 1f;
            skewMatrixY.setValues(matrixValues);

            resetValues();
            matrixValues[0] = cosAngle;
            matrixValues[1] = -sinAngle;
            matrixValues[3] = sinAngle;
            matrixValues[4] = cosAngle;
            matrixValues[8] = 1f;
            skewMatrixTemp.setValues(matrixValues);

            // The result is skewMatrixTemp * skewMatrixY * skewMatrixX, so points get skewMatrixX
            // first. Both receivers are rebuilt by setValues on every call, so mutating them here
            // leaves nothing behind for the next call.
            skewMatrixY.preConcat(skewMatrixX);
            skewMatrixTemp.preConcat(skewMatrixY);

            matrix.preConcat(skewMatrixTemp);
        }

        BaseKeyframeAnimation2<ScaleXY, ScaleXY> currentScale = this.scale;
        if (currentScale != null) {
            ScaleXY scale = currentScale.getValue();
            // Exactly 1 on both axes is skipped as a no-op, matching the zero checks for the two
            // translations.
            if (scale != null && (scale.scaleX != 1f || scale.scaleY != 1f)) {
                matrix.preScale(scale.scaleX, scale.scaleY);
            }
        }

        BaseKeyframeAnimation2<PointF, PointF> currentAnchorPoint = this.anchorPoint;
        if (currentAnchorPoint != null) {
            PointF anchor = currentAnchorPoint.getValue();
            if (anchor != null && (anchor.x != 0 || anchor.y != 0)) {
                matrix.preTranslate(-anchor.x, -anchor.y);
            }
        }

        return matrix;
    }

    /**
     * Scales the current values by progress without changing any animation's own progress.
     * Translation grows linearly, scale as a power (scale 4 at progress 0.5 gives 2), and rotation
     * as angle times progress about the anchor point, or about (0,0) when there is none. Skew and
     * the anchor offset are not applied.
     */
    public final Matrix getMatrixForProgress(float progress) {
        PointF pos = position == null ? null : position.getValue();
        ScaleXY scaleV = scale == null ? null : scale.getValue();

        matrix.reset();
        if (pos != null) {
            matrix.preTranslate(pos.x * progress, pos.y * progress);
        }
        if (scaleV != null) {
            double scalePower = progress;
            matrix.preScale((float) Math.pow(scaleV.scaleX, scalePower), (float) Math.pow(scaleV.scaleY, scalePower));
        }
        if (rotation != null) {
            float r = rotation.getValue();
            PointF anchorV = anchorPoint == null ? null : anchorPoint.getValue();
            matrix.preRotate(r * progress, anchorV == null ? 0f : anchorV.x, anchorV == null ? 0f : anchorV.y);
        }
        return matrix;
    }
}
