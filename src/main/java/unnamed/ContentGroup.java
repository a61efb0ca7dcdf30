/*
 * Groups child contents under one optional animated transform, and draws, measures, outlines and
 * searches them as a unit. The first constructor builds the children from a group model and uses
 * the first transform model it finds. The second constructor wires that transform's animations to
 * the layer and registers for its updates, which invalidate the drawable. Draw, getBounds and
 * getPath all write the same transform, path and bounds scratch fields, so calls on one group must
 * not overlap.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements DrawableContent, PathProvider, BaseKeyframeAnimation2.AnimationListener, SelectionListener {
    /**
     * Children are kept in model order. Draw, getBounds and getPath walk this list from the end,
     * so the first item is drawn last and lands on top of the canvas.
     */
    public final ArrayList contents;
    /**
     * Stays null until getPathContents is first called, and is built only once after that.
     */
    @Nullable
    public ArrayList pathContentsCache;
    public final AnimatedDrawable lottieDrawable;
    public final boolean hidden;
    public final String name;
    @Nullable
    public AnimatedTransform transformAnimation;
    /**
     * These options and the compositor below are reused by every isolated draw, so no per-frame
     * objects are allocated for them.
     */
    public final LayerCompositor.Options layerPaintOptions = new LayerCompositor.Options();
    public final RectF layerBounds = new RectF();
    public final LayerCompositor compositor = new LayerCompositor();
    /**
     * Scratch matrix that draw, getPath and getBounds each overwrite before use.
     */
    public final Matrix transform = new Matrix();
    public final Path path = new Path();
    public final RectF bounds = new RectF();

    public ContentGroup(AnimatedDrawable drawable, LayerBase layer, GroupModel groupModel, RequestResult requestResult) {
        this(drawable, layer, groupModel.name, groupModel.hidden, createContents(drawable, requestResult, layer, groupModel), findTransformData(groupModel));
    }

    public ContentGroup(AnimatedDrawable drawable, LayerBase layer, String str, boolean z, ArrayList arrayList, @Nullable TransformModel transformModel) {
        this.name = str;
        this.lottieDrawable = drawable;
        this.hidden = z;
        this.contents = arrayList;
        if (transformModel != null) {
            AnimatedTransform animatedTransform = new AnimatedTransform(transformModel);
            this.transformAnimation = animatedTransform;
            animatedTransform.addAnimations(layer);
            this.transformAnimation.addUpdateListener(this);
        }
        // Collects merging children back to front, so the next loop, which walks this list from
        // its end, visits them in model order. For example, contents [A*, B, C*] give [C*, A*],
        // and A* absorbs first.
        ArrayList arrayList2 = new ArrayList();
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ContentItem content = (ContentItem) arrayList.get(size);
            if (content instanceof MergingContent) {
                arrayList2.add((MergingContent) content);
            }
        }
        // Each merging child gets a fresh iterator placed after the last element of the live
        // contents list.
        for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
            ((MergingContent) arrayList2.get(size2)).absorbContent(arrayList.listIterator(arrayList.size()));
        }
    }

    private static ArrayList createContents(AnimatedDrawable drawable, RequestResult requestResult, LayerBase layer, GroupModel groupModel) {
        List<ContentSpec> list = groupModel.items;
        ArrayList arrayList = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            // toContent may return null, and such items are skipped, so contents can be shorter
            // than the model's item list.
            ContentItem content = list.get(i).toContent(drawable, requestResult, layer);
            if (content != null) {
                arrayList.add(content);
            }
        }
        return arrayList;
    }

    private static TransformModel findTransformData(GroupModel groupModel) {
        List<ContentSpec> list = groupModel.items;
        for (int i = 0; i < list.size(); i++) {
            ContentSpec spec = list.get(i);
            // Only the first transform model counts. With none, the group has no transform
            // animation and its opacity is never applied.
            if (spec instanceof TransformModel) {
                return (TransformModel) spec;
            }
        }
        return null;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i, @Nullable ShadowEffect shadow) {
        if (this.hidden) {
            return;
        }
        Matrix matrix2 = this.transform;
        matrix2.set(matrix);
        AnimatedTransform animatedTransform = this.transformAnimation;
        if (animatedTransform != null) {
            matrix2.preConcat(animatedTransform.getMatrix());
            BaseKeyframeAnimation2<Integer, Integer> opacity = animatedTransform.opacity;
            // Scales the incoming alpha by the transform's opacity percent, with a missing opacity
            // treated as 100. For example, opacity 50 with alpha 200 gives about 100, and the int
            // cast truncates any float error.
            i = (int) ((opacity == null ? 100 : opacity.getValue().intValue()) / 100.0f * i / 255.0f * 255.0f);
        }
        AnimatedDrawable drawable = this.lottieDrawable;
        boolean saveLayerEnabled = drawable.saveLayerEnabled;
        // Children are drawn into an offscreen layer when their combined alpha or shadow must be applied once.
        boolean isolate = saveLayerEnabled && hasMultipleDrawableContents() && i != 255
                || shadow != null && drawable.maskOpacityEnabled && hasMultipleDrawableContents();
        // When the group is isolated, the children draw fully opaque and the layer applies alpha i
        // once. Otherwise each child receives i directly.
        int childAlpha = 255;
        if (!isolate) {
            childAlpha = i;
        }
        LayerCompositor layerCompositor = this.compositor;
        if (isolate) {
            RectF rectF = this.layerBounds;
            rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
            // Bounds are taken with the parent matrix because getBounds applies the group
            // transform itself. It rewrites this.transform with the same product, so matrix2 still
            // holds the right matrix for the children.
            getBounds(rectF, matrix, true);
            LayerCompositor.Options options = this.layerPaintOptions;
            options.alpha = i;
            // A visible shadow moves onto the layer and the children receive null, so it is drawn
            // once for the whole group. A shadow whose color alpha is 0 is dropped.
            if (shadow != null) {
                if (Color.alpha(shadow.color) > 0) {
                    options.shadow = shadow;
                } else {
                    options.shadow = null;
                }
                shadow = null;
            } else {
                options.shadow = null;
            }
            // The children draw into the canvas returned by begin. The matching finish call below
            // runs only on this isolated path.
            canvas = layerCompositor.begin(canvas, rectF, options);
        } else if (shadow != null) {
            // The alpha is applied to a new ShadowEffect instance, not to the caller's argument.
            ShadowEffect shadowCopy = new ShadowEffect(shadow);
            shadowCopy.applyAlpha(childAlpha);
            shadow = shadowCopy;
        }
        ArrayList arrayList = this.contents;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            Object obj = arrayList.get(size);
            if (obj instanceof DrawableContent) {
                ((DrawableContent) obj).draw(canvas, matrix2, childAlpha, shadow);
            }
        }
        if (isolate) {
            layerCompositor.finish();
        }
    }

    @Override
    public final Path getPath() {
        // Unlike draw, the path uses only the group transform, starting from identity, with no
        // parent matrix.
        Matrix matrix = this.transform;
        matrix.reset();
        AnimatedTransform animatedTransform = this.transformAnimation;
        if (animatedTransform != null) {
            matrix.set(animatedTransform.getMatrix());
        }
        Path path = this.path;
        // The same Path object is reset and returned on every call, so a caller that holds it
        // across calls sees it change. A hidden group returns it empty.
        path.reset();
        if (this.hidden) {
            return path;
        }
        ArrayList arrayList = this.contents;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ContentItem content = (ContentItem) arrayList.get(size);
            if (content instanceof PathProvider) {
                path.addPath(((PathProvider) content).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public final void resolvePath(ElementPath elementPath, int i, ArrayList arrayList, ElementPath currentPath) {
        String str = this.name;
        // A group named __container is entered even when its name doesn't match at depth i. It
        // adds no key and never resolves to itself, yet its children are still searched.
        if (elementPath.matchesAt(i, str) || "__container".equals(str)) {
            if (!"__container".equals(str)) {
                // A new path is made per matching group, so that siblings don't extend a shared
                // key list.
                currentPath = new ElementPath(currentPath);
                currentPath.keys.add(str);
                if (elementPath.resolvesAt(i, str)) {
                    ElementPath resolvedPath = new ElementPath(currentPath);
                    resolvedPath.resolvedElement = this;
                    arrayList.add(resolvedPath);
                }
            }
            if (elementPath.continuesAt(i, str)) {
                // Children are searched at the depth the element path gives for consuming this
                // name.
                int childDepth = i + elementPath.depthIncrement(i, str);
                for (int i2 = 0; i2 < this.contents.size(); i2++) {
                    ContentItem content = (ContentItem) this.contents.get(i2);
                    if (content instanceof SelectionListener) {
                        ((SelectionListener) content).resolvePath(elementPath, childDepth, arrayList, currentPath);
                    }
                }
            }
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        Matrix matrix2 = this.transform;
        matrix2.set(matrix);
        AnimatedTransform animatedTransform = this.transformAnimation;
        if (animatedTransform != null) {
            matrix2.preConcat(animatedTransform.getMatrix());
        }
        RectF rectF2 = this.bounds;
        // rectF2 is cleared once before the loop. Each drawable child writes its bounds into it
        // before they are merged.
        rectF2.set(0.0f, 0.0f, 0.0f, 0.0f);
        ArrayList arrayList = this.contents;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ContentItem content = (ContentItem) arrayList.get(size);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).getBounds(rectF2, matrix2, z);
                // The caller's rectF is only unioned, never reset, so callers clear it first, as
                // draw does.
                rectF.union(rectF2);
            }
        }
    }

    public final List<PathProvider> getPathContents() {
        // The cache is filled once in model order and not rebuilt afterwards.
        if (this.pathContentsCache == null) {
            this.pathContentsCache = new ArrayList();
            int i = 0;
            while (true) {
                ArrayList arrayList = this.contents;
                if (i >= arrayList.size()) {
                    break;
                }
                ContentItem content = (ContentItem) arrayList.get(i);
                if (content instanceof PathProvider) {
                    this.pathContentsCache.add((PathProvider) content);
                }
                i++;
            }
        }
        return this.pathContentsCache;
    }

    public final boolean hasMultipleDrawableContents() {
        int i = 0;
        int drawableCount = 0;
        while (true) {
            ArrayList arrayList = this.contents;
            if (i >= arrayList.size()) {
                return false;
            }
            // Stops at the second drawable child. For example, [path, drawable, drawable] returns
            // true at index 2.
            if (arrayList.get(i) instanceof DrawableContent && ++drawableCount >= 2) {
                return true;
            }
            i++;
        }
    }

    @Override
    public final void onValueChanged() {
        // Each update from the transform animation requests a redraw of the owning drawable.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void onValueSelected(@Nullable ValueCallback valueCallback, Object value) {
        AnimatedTransform animatedTransform = this.transformAnimation;
        // Value callbacks reach only the transform. Without a transform they have no effect.
        if (animatedTransform != null) {
            animatedTransform.applyValueCallback(valueCallback, value);
        }
    }

    @Override
    public final String getName() {
        throw null;
    }

    @Override
    public final void setContents(List<ContentItem> list, List<ContentItem> list2) {
        int size = list.size();
        ArrayList contents = this.contents;
        ArrayList<ContentItem> arrayList = new ArrayList<>(contents.size() + size);
        arrayList.addAll(list);
        // Children are handled last first. Each one receives the outer list plus the later
        // siblings already processed, and a view of the earlier siblings. For example, with list
        // [P] and children [A, B, C], C gets [P] and [A, B], B gets [P, C] and [A], and A gets [P,
        // C, B] and [].
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentItem content = (ContentItem) contents.get(i);
            content.setContents(arrayList, contents.subList(0, i));
            arrayList.add(content);
        }
    }
}
