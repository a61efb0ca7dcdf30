/*
 * Layer that draws nothing and always reports empty bounds. computeBounds still sets the layer
 * matrix to the parent matrix followed by this layer's own transform.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class TransformLayer extends AdRequest2 {
    public TransformLayer(AdContext lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
    }

    @Override
    public void computeBounds(RectF rectF, Matrix parentMatrix) {
        this.matrix.set(parentMatrix);
        this.matrix.preConcat(this.parentTransform.getMatrix());
        rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    }
}
