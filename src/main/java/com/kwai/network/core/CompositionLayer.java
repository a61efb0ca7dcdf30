/*
 * Drives a precomposition layer that owns child layers. The constructor creates a child for each
 * layer model, pairs each matted layer with the layer that masks it and links children to their
 * parents by id. After that, bounds, progress, drawing, key-path lookup and value callbacks are
 * forwarded to the children. The layers list is kept in model order; bounds, progress and drawing
 * walk it from the last entry to the first, while key-path lookup walks it from the first. An
 * optional time-remapping animation replaces the incoming progress before the children receive it.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.LongMap;

public class CompositionLayer extends AdRequest2 {
    public final List<AdRequest2> layers = new ArrayList<>();
    @Nullable
    public BaseKeyframeAnimation<Float, Float> timeRemapping;
    public final RectF newClipRect = new RectF();
    public final RectF rect = new RectF();

    public CompositionLayer(
            AdContext adContext, LayerModel layer, List<LayerModel> layerModels, Composition composition) {
        super(adContext, layer);

        // When the model has a time-remap property, its animation is registered and this layer
        // listens to it. Otherwise the field stays null and progress is only stretched and offset.
        AdItem timeRemapping = layer.getTimeRemapping();
        if (timeRemapping != null) {
            this.timeRemapping = timeRemapping.createAnimation();
            addAnimation(this.timeRemapping);
            this.timeRemapping.addUpdateListener(this);
        } else {
            this.timeRemapping = null;
        }

        // Keyed by layer id and used only to resolve parents in the second pass. It holds matte
        // layers too, even though they never enter layers.
        LongMap<AdRequest2> layerMap =
                new LongMap<>(composition.getLayers().size());
        AdRequest2 mattedLayer = null;
        // Models are walked from last to first. When a layer has matte-type ordinal 1 or 2, the
        // next model visited, the one before it in the list, becomes its matte and is not added to
        // layers; e.g. for models [A, B] with B matted, B is added first, then A is set as B's
        // matte. Each added layer goes in at index 0, so layers ends up in model order. A model
        // for which forModel returns null is skipped and does not use up a pending matte.
        for (int i = layerModels.size() - 1; i >= 0; i--) {
            LayerModel lm = layerModels.get(i);
            AdRequest2 layer2 = AdRequest2.forModel(lm, adContext, composition);
            if (layer2 == null) {
                continue;
            }
            layerMap.put(layer2.getLayerModel().getId(), layer2);
            if (mattedLayer != null) {
                mattedLayer.setMatteLayer(layer2);
                mattedLayer = null;
            } else {
                this.layers.add(0, layer2);
                switch (EnumCodes.ordinalOf(lm.getMatteType())) {
                    case 1:
                    case 2:
                        mattedLayer = layer2;
                        break;
                    default:
                }
            }
        }

        // Parents are linked in a second pass so that a parent appearing anywhere in the model
        // list, including a matte layer, can be found. A parent id with no created layer leaves
        // the child without a parent.
        for (int i = 0; i < layerMap.size(); i++) {
            AdRequest2 layerView = layerMap.get(layerMap.keyAt(i));
            if (layerView == null) {
                continue;
            }
            AdRequest2 parentLayer = layerMap.get(layerView.getLayerModel().getParentId());
            if (parentLayer != null) {
                layerView.setParentLayer(parentLayer);
            }
        }
    }

    @Override
    public void getBounds(RectF bounds, Matrix parentMatrix) {
        // Child bounds are measured under the parent matrix combined with this layer's own
        // transform.
        boundsMatrix.set(parentMatrix);
        boundsMatrix.preConcat(transform.getMatrix());

        // rect is reused as scratch space for each child. An empty bounds is replaced outright
        // rather than merged, so a zero-size start does not pull the union toward the origin;
        // otherwise bounds grows to cover each child's rectangle.
        rect.set(0, 0, 0, 0);
        for (int i = layers.size() - 1; i >= 0; i--) {
            AdRequest2 layer = layers.get(i);
            layer.getBounds(rect, boundsMatrix);
            if (bounds.isEmpty()) {
                bounds.set(rect);
            } else {
                bounds.set(
                        Math.min(bounds.left, rect.left),
                        Math.min(bounds.top, rect.top),
                        Math.max(bounds.right, rect.right),
                        Math.max(bounds.bottom, rect.bottom));
            }
        }
    }

    @Override
    public void setProgress(float progress) {
        super.setProgress(progress);
        if (timeRemapping != null) {
            float duration = adContext.composition.getDuration();
            // The remapped value is treated as seconds, turned into whole milliseconds and divided
            // by the composition duration to give a fraction; e.g. 1.5 with a duration of 3000
            // gives 1500 / 3000 = 0.5. The cast to long drops fractions of a millisecond.
            long remappedTime = (long) (timeRemapping.getValue() * 1000f);
            progress = remappedTime / duration;
        }

        // A stretch of zero is skipped to avoid dividing by zero. A stretch of 2 halves the
        // progress passed to the children.
        if (layerModel.timeStretch != 0f) {
            progress /= layerModel.timeStretch;
        }

        // The start offset is startFrame / frameRate seconds, e.g. 30 / 30 gives 1, scaled by 1000
        // and divided by the duration to give a fraction.
        progress -= (layerModel.startFrame / layerModel.composition.getFrameRate()) * 1000f
                / layerModel.composition.getDuration();

        for (int i = layers.size() - 1; i >= 0; i--) {
            layers.get(i).setProgress(progress);
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Set<String> warnedMessages = LottieWarnings.warnedMessages;
        canvas.save();
        // The clip is the precomp size mapped into canvas space by the parent matrix. A single
        // save and restore wraps all children, so the clip does not carry over to later drawing.
        newClipRect.set(0, 0, layerModel.preCompWidth, layerModel.preCompHeight);
        parentMatrix.mapRect(newClipRect);
        for (int i = layers.size() - 1; i >= 0; i--) {
            boolean nonEmptyClip = true;
            // An empty mapped rectangle means children draw unclipped rather than being skipped. A
            // clip that leaves nothing to draw skips that child.
            if (!newClipRect.isEmpty()) {
                nonEmptyClip = canvas.clipRect(newClipRect);
            }
            if (nonEmptyClip) {
                AdRequest2 layer = layers.get(i);
                layer.draw(canvas, parentMatrix, parentAlpha);
            }
        }
        canvas.restore();
        LottieWarnings.decrement("CompositionLayer#draw");
    }

    @Override
    public void resolveChildKeyPath(LayerKeyPath keyPath, int depth, List<LayerKeyPath> accumulator,
            LayerKeyPath currentPartialKeyPath) {
        // Key paths are resolved front to back, the reverse of the drawing order.
        for (int i = 0; i < layers.size(); i++) {
            layers.get(i).resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
        }
    }

    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> valueCallback) {
        // The transform gets the property first, so transform properties work on this layer as on
        // any other layer.
        transform.applyValueCallback(property, valueCallback);

        // For TIME_REMAP, a null callback clears remapping so setProgress uses the plain progress
        // again. A non-null callback installs a static animation fed by the callback and adds it
        // to the layer's animations.
        if (property == LayerProperties.TIME_REMAP) {
            if (valueCallback == null) {
                if (timeRemapping != null) {
                    timeRemapping = null;
                }
                return;
            }

            timeRemapping = new StaticKeyframeAnimation<>(valueCallback);
            animations.add(timeRemapping);
        }
    }
}
