/*
 * Builds an ellipse path from animated size and position values and caches it until an animation
 * or a linked trim path reports a change. The constructor registers both animations with the
 * AdRequest2 and subscribes to them, and collectNodes links a matching trim path. getPath draws
 * four cubic quarter arcs around the origin, shifts them to the animated position, closes the path
 * and applies trimming. onValueChanged marks the cached path stale and asks the AdContext to
 * redraw.
 */
package com.kwai.network.core;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.List;

public class EllipseContent implements PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
  public final AdContext lottieDrawable;
  public final String name;
  public final ShapeContent shapeData;
  public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
  public final BaseKeyframeAnimation<?, PointF> positionAnimation;
  public final Path path = new Path();
  /**
   * True while path holds an up-to-date shape. getPath sets it after a rebuild and onValueChanged
   * clears it.
   */
  public boolean pathDirty;
  @Nullable
  public TrimPathContent trimPath;

  public EllipseContent(AdContext adContext, AdRequest2 adRequest2, ShapeContent shapeData) {
    this.name = shapeData.getName();
    this.lottieDrawable = adContext;
    this.sizeAnimation = shapeData.getSize().createAnimation();
    this.positionAnimation = shapeData.getPosition().createAnimation();
    this.shapeData = shapeData;
    adRequest2.addAnimation(sizeAnimation);
    adRequest2.addAnimation(positionAnimation);
    sizeAnimation.addListener(this);
    positionAnimation.addListener(this);
  }

  @Override
  public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    KeyPathUtils.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
    BaseKeyframeAnimation animation;
    // Only ELLIPSE_SIZE and POSITION are handled, and any other property is ignored. A null
    // callback clears the animation's callback.
    if (property == AnimationProperties.ELLIPSE_SIZE) {
      animation = sizeAnimation;
    } else if (property == AnimationProperties.POSITION) {
      animation = positionAnimation;
    } else {
      return;
    }
    animation.valueCallback = callback;
  }

  @Override
  public void collectNodes(List<NamedNode> contents, List<NamedNode> nodesToUpdate) {
    for (int i = 0; i < contents.size(); i++) {
      NamedNode namedNode = contents.get(i);
      // Only trim paths of type 1 are linked. Each match adds this as a listener, but when several
      // match, the last one in contents becomes trimPath.
      if ((namedNode instanceof TrimPathContent) && ((TrimPathContent) namedNode).type == 1) {
        TrimPathContent trimPath2 = (TrimPathContent) namedNode;
        this.trimPath = trimPath2;
        trimPath2.listeners.add(this);
      }
    }
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public Path getPath() {
    if (this.pathDirty) {
      return this.path;
    }
    this.path.reset();
    PointF value = this.sizeAnimation.getValue();
    // Half the size gives the radii. 0.55228 times a radius is the usual control-point distance
    // for drawing a quarter ellipse as one cubic curve. A size of 100x60 gives radii 50 and 30 and
    // control offsets of about 27.6 and 16.6.
    float f = value.x / 2.0f;
    float f2 = value.y / 2.0f;
    float f3 = 0.55228f * f;
    float f4 = 0.55228f * f2;
    this.path.reset();
    // Both branches start at the top point (0, -ry). When hidden is true the arcs pass through the
    // left point (-rx, 0) first; otherwise they pass through the right point (rx, 0) first.
    if (this.shapeData.hidden) {
      float f5 = -f2;
      this.path.moveTo(0.0f, f5);
      float f6 = 0.0f - f3;
      float f7 = -f;
      float f8 = 0.0f - f4;
      this.path.cubicTo(f6, f5, f7, f8, f7, 0.0f);
      float f9 = 0.0f + f4;
      this.path.cubicTo(f7, f9, f6, f2, 0.0f, f2);
      float f10 = 0.0f + f3;
      this.path.cubicTo(f10, f2, f, f9, f, 0.0f);
      this.path.cubicTo(f, f8, f10, f5, 0.0f, f5);
    } else {
      float f11 = -f2;
      this.path.moveTo(0.0f, f11);
      float f12 = 0.0f + f3;
      float f13 = 0.0f - f4;
      this.path.cubicTo(f12, f11, f, f13, f, 0.0f);
      float f14 = 0.0f + f4;
      this.path.cubicTo(f, f14, f12, f2, 0.0f, f2);
      float f15 = 0.0f - f3;
      float f16 = -f;
      this.path.cubicTo(f15, f2, f16, f14, f16, 0.0f);
      this.path.cubicTo(f16, f13, f15, f11, 0.0f, f11);
    }
    // The shape is built around the origin and moved afterwards, so the position value is the
    // ellipse's centre.
    PointF value2 = this.positionAnimation.getValue();
    this.path.offset(value2.x, value2.y);
    this.path.close();
    // Trimming is applied last, so it works on the final, positioned outline.
    PathUtils.applyTrimPath(this.path, this.trimPath);
    this.pathDirty = true;
    return this.path;
  }

  @Override
  public void onValueChanged() {
    this.pathDirty = false;
    this.lottieDrawable.invalidateSelf();
  }
}
