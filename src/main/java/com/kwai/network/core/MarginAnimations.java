/*
 * Builds a ValueAnimator that moves one margin of a view's RelativeLayout.LayoutParams from its
 * current value to a target value. The params are reassigned to the view on every frame. The
 * caller must start the returned animator, and an unsupported marginType returns null after
 * logging.
 */
package com.kwai.network.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MarginAnimations {
    /**
     * 创建视图的margin动画
     *
     * @param view           要进行动画的视图
     * @param relativeParams view的布局参数(目前仅支持RelativeLayout.LayoutParams)
     * @param marginType     margin类型(1: start, 2: top, 3: end, 4: bottom)
     * @param endValue       margin 的动画到哪个值
     * @param duration       动画时间
     * @return 动画
     */
    @Nullable
    public static ValueAnimator createMarginAnimator(@NonNull View view,
                                                     @NonNull RelativeLayout.LayoutParams relativeParams,
                                                     int marginType,
                                                     int endValue,
                                                     long duration) {
        int startValue;
        // The start value is read once, here. For example, topMargin 40, endValue 0 and duration
        // 300 animate the top margin from 40 down to 0 over 300 ms, even if the margin changes
        // before the animator starts.
        switch (marginType) {
            case 1:
                // The start and end margins follow the layout direction, so in right-to-left
                // layouts they map to the right and left sides.
                startValue = relativeParams.getMarginStart();
                break;
            case 3:
                startValue = relativeParams.getMarginEnd();
                break;
            case 2:
                startValue = relativeParams.topMargin;
                break;
            case 4:
                startValue = relativeParams.bottomMargin;
                break;
            default:
                Logger2.error("ADBrowserLogger", "ADMarginValueAnimationBuilder 不支持 marginType: " + marginType);
                return null;
        }
        // ofInt produces whole-pixel values, truncating between frames.
        ValueAnimator marginAnimator = ValueAnimator.ofInt(startValue, endValue);
        marginAnimator.setDuration(duration);
        marginAnimator.addUpdateListener(valueAnimator -> {
            int animatedValue = (int) valueAnimator.getAnimatedValue();
            switch (marginType) {
                case 1:
                    relativeParams.setMarginStart(animatedValue);
                    break;
                case 3:
                    relativeParams.setMarginEnd(animatedValue);
                    break;
                case 2:
                    relativeParams.topMargin = animatedValue;
                    break;
                case 4:
                    relativeParams.bottomMargin = animatedValue;
                    break;
                // This branch is never reached, because unsupported types already returned null
                // above.
                default:
                    break;
            }
            // Changing the params fields alone does not trigger a layout pass. setLayoutParams
            // requests a new layout so each step becomes visible.
            view.setLayoutParams(relativeParams);
        });
        return marginAnimator;
    }
}
