/*
 * Content built from a trim path model: it turns the model's start, end and offset into
 * animations, registers them on the owning layer, and listens to all three. Any change in one of
 * them is forwarded to every entry in listeners. collectNodes adds and removes no nodes.
 */
package com.kwai.network.core;

import com.kwai.network.core.BaseKeyframeAnimation.AnimationListener;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements NamedNode, AnimationListener {
    public final List<AnimationListener> listeners = new ArrayList<>();
    public final int type;
    public final BaseKeyframeAnimation<?, Float> start;
    public final BaseKeyframeAnimation<?, Float> end;
    public final BaseKeyframeAnimation<?, Float> offset;

    /**
     * Each animation must be both added to the layer and listened to, or changes to it would not
     * reach this object's listeners. The trim type is copied from the model once.
     */
    public TrimPathContent(AdRequest2 layer, TrimPathModifier trimPath) {
        this.type = trimPath.getType();
        this.start = trimPath.getStart().createAnimation();
        this.end = trimPath.getEnd().createAnimation();
        this.offset = trimPath.getOffset().createAnimation();
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);
        this.start.addListener(this);
        this.end.addListener(this);
        this.offset.addListener(this);
    }


    @Override
    public void collectNodes(List<NamedNode> contentsBefore, List<NamedNode> contentsAfter) {
    }

    @Override
    public void onValueChanged() {
        // The indexed loop checks the size on each step, so a listener added during dispatch is
        // also called in the same pass.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }
}
