/*
 * Holds an animated float position and, on each createContent call, builds a ShapeContent from the
 * drawable, the layer and this factory; the name and the request result go unused.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ContentFactory implements ContentSource {
    public final AnimatedValue<Float, Float> position;

    public ContentFactory(String name, AnimatedFloatValue position) {
        this.position = position;
    }

    @Nullable
    @Override
    public final NamedNode createContent(AnimationHost drawable, RequestResult result, LayerModel layerAnimation) {
        return new ShapeContent(drawable, layerAnimation, this);
    }
}
