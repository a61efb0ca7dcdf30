/*
 * Stroke content for a shape whose paint color follows a keyframe animation and whose optional
 * color filter can be supplied through a value callback. The constructor hands the shape data to
 * the stroke superclass, then subscribes this layer to the color animation and registers that
 * animation with the owning request so it is driven with the others. Each draw copies the current
 * animated color and filter into the paint before the superclass draws.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

public class FillLayer extends BaseStrokeContent {
    public final AdRequest2 owner;
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilter;
    public final String layerName;

    public FillLayer(AdContext adContext, AdRequest2 openApiAd, ShapeData shapeData) {
        super(adContext, openApiAd, ImpressionEvent.fromValue(shapeData.getDashCount()),
                LineJoinStyle.fromValue(shapeData.getDashOffset()), shapeData.getWidth(), shapeData.getStrokeColor(), shapeData.getEndValue(),
                shapeData.getKeyframes(), shapeData.getStartValue());

        owner = openApiAd;
        layerName = shapeData.getName();
        colorAnimation = shapeData.getStrokeJoin().a();
        // 在layerAnimation 的父类中添加自己作为观察者，
        // 准备接受动画的刷新，
        colorAnimation.addListener(this);
        // 添加到动画的管理列表中，
        openApiAd.addAnimation(colorAnimation);
    }

    @Override
    public <T> void setValue(T property, @Nullable ValueCallback2<T> callback) {
        super.setValue(property, callback);
        // Properties are matched by reference, so only the AnimationProperty constants themselves
        // take effect; the superclass handles its own properties first.
        if (property == AnimationProperty.COLOR) {
            colorAnimation.valueCallback = (ValueCallback2<Integer>) callback;
        } else if (property == AnimationProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilter = null;
            } else {
                // A callback becomes a static animation that this layer listens to and the owner
                // drives, in the same way as the color animation.
                colorFilter = new StaticKeyframeAnimation<>((ValueCallback2<ColorFilter>) callback);
                colorFilter.listeners.add(this);
                owner.animations.add(colorFilter);
            }
        }
    }

    @Override
    public String getName() {
        return layerName;
    }

    /* 具体填充操作，
     * 具体渲染方法，
     * 更新本图层的特定渲染值，
     * @see BaseStrokeContent#draw
     */
    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // 取的ColorAnimation 就算经过自己的内部变换，
        this.paint.setColor(colorAnimation.getValue());
        if (colorFilter != null) {
            this.paint.setColorFilter(colorFilter.getValue());
        }
        // 更新
        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
