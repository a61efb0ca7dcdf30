/*
 * Holds one path shape as a start point, a closed flag and an ordered list of curves.
 */
package com.kwai.network.core;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ShapeData2 {
  public final List<CurveData> curves = new ArrayList<>();
  public PointF initialPoint;
  public boolean closed;

  public ShapeData2(PointF initialPoint, boolean closed, List<CurveData> curves) {
    this.initialPoint = initialPoint;
    this.closed = closed;
    // The curves are copied into this object's own list, so later changes to the passed list do
    // not affect it; the curve objects themselves are shared.
    this.curves.addAll(curves);
  }

  @Override
  public String toString() {
    return "ShapeData{" + "numCurves=" + curves.size() + "closed=" + closed + '}';
  }

  /**
   * Leaves initialPoint null, closed false and curves empty.
   */
  public ShapeData2() {
  }
}
