/*
 * Reads one keyframe from a JSON reader and turns it into an AnimatableValue, or into a static
 * value when xyDimensions is false. For a keyframe object, the fields give the start frame, start
 * and end values, two Bezier control points, a hold flag and two tangents. The easing is linear
 * for a hold keyframe or when either control point is missing. Otherwise it is a PathInterpolator
 * built from the clamped control points and shared through a class-wide cache of weak references,
 * keyed by an int hash of those points.
 */
package com.kwai.network.core;

import android.graphics.PointF;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.io.IOException;
import java.lang.ref.WeakReference;

import unnamed.KeyedCache;

public class KeyframeInterpolatorParser {

    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * Created lazily under the class lock; entries are weak references, so a cached interpolator
     * can be collected once nothing else holds it and is then rebuilt on the next lookup.
     */
    public static KeyedCache<WeakReference<Interpolator>> interpolatorCache;

    @SuppressWarnings("unchecked")
    public static <T> AnimatableValue<T> parseKeyframe(JsonReader reader, Composition composition, float scale,
                                                       ValueParser<T> valueParser, boolean xyDimensions) throws IOException {
        // 不是关键帧对象时直接解析为静态值
        if (!xyDimensions) {
            return new AnimatableValue<>(valueParser.parse(reader, scale));
        }

        Interpolator interpolator = null;
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        PointF cp1 = null;
        PointF cp2 = null;
        PointF inTangent = null;
        PointF outTangent = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t"://属性关键帧的第几帧
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s"://属性关键帧的startValue值
                    startValue = valueParser.parse(reader, scale);
                    break;
                case "e"://属性关键帧的endValue
                    endValue = valueParser.parse(reader, scale);
                    break;
                case "o"://beizer
                    cp1 = PointParser.parse(reader, scale);
                    break;
                case "i":
                    cp2 = PointParser.parse(reader, scale);
                    break;
                case "h":
                    hold = reader.nextInt() == 1;
                    break;
                case "to":
                    outTangent = PointParser.parse(reader, scale);
                    break;
                case "ti":
                    inTangent = PointParser.parse(reader, scale);
                    break;
                default:
                    // Unknown keys are skipped so the reader stays aligned on the next name.
                    reader.skipValue();
            }
        }
        reader.endObject();

        // A hold keyframe keeps its start value over the whole span, so the end value is
        // overwritten and the control points are ignored.
        if (hold) {
            interpolator = LINEAR_INTERPOLATOR;//如果hold(维持)不变
            endValue = startValue;
        } else if (cp1 != null && cp2 != null) {
            // x is clamped to [-scale, scale] and y to [-100, 100]; with scale 2, an x of 3.5
            // becomes 2, which the later division by scale turns into 1.
            cp1.x = Math.max(-scale, Math.min(scale, cp1.x));
            cp1.y = Math.max(-100f, Math.min(100f, cp1.y));
            cp2.x = Math.max(-scale, Math.min(scale, cp2.x));
            cp2.y = Math.max(-100f, Math.min(100f, cp2.y));

            // 由控制点算出缓存的key
            int hash = cp1.x != 0f ? (int) (527f * cp1.x) : 17;
            // The hash starts at 527 times cp1.x, or 17 when it is zero, then multiplies by 31
            // times each nonzero coordinate, truncating to int each step. For example, cp1 = (0.5,
            // 1) with cp2 = (0, 0) gives 263, then 263 * 31 * 1 = 8153.
            if (cp1.y != 0f) {
                hash = (int) (hash * 31 * cp1.y);
            }
            if (cp2.x != 0f) {
                hash = (int) (hash * 31 * cp2.x);
            }
            if (cp2.y != 0f) {
                hash = (int) (hash * 31 * cp2.y);
            }
            WeakReference<Interpolator> interpolatorRef;
            synchronized (KeyframeInterpolatorParser.class) {
                if (interpolatorCache == null) {
                    interpolatorCache = new KeyedCache<>();
                }
                interpolatorRef = interpolatorCache.get(hash);
            }
            if (interpolatorRef != null) {
                interpolator = interpolatorRef.get();
            }
            // Both a cache miss and a cleared weak reference lead here; dividing by scale gives
            // the unit-square control points PathInterpolator takes.
            if (interpolatorRef == null || interpolator == null) {//在缓存中拿到了就继续拿相同的,其中缓存的是第一次创建的interpolator
                interpolator = new PathInterpolator(cp1.x / scale, cp1.y / scale, cp2.x / scale, cp2.y / scale);
                try {
                    // If storing the reference throws ArrayIndexOutOfBoundsException, it is
                    // ignored: the new interpolator is still used, just not cached.
                    WeakReference<Interpolator> newRef = new WeakReference<>(interpolator);
                    synchronized (KeyframeInterpolatorParser.class) {
                        interpolatorCache.put(hash, newRef);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {

                }
            }
        } else {//如果没有o,i 就是动画会线性渐变
            interpolator = LINEAR_INTERPOLATOR;
        }

        AnimatableValue<T> keyframe =
                new AnimatableValue<>(composition, startValue, endValue, interpolator, startFrame, null);
        // outTangent and inTangent stay null when the JSON has no "to" or "ti".
        keyframe.outTangent = outTangent;
        keyframe.inTangent = inTangent;
        return keyframe;
    }
}
