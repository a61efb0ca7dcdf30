/*
 * Static helpers for property-path matching and small point and number math; the methods share no
 * state and can be called in any order.
 */
package com.kwai.network.core;

import android.graphics.PointF;

import java.util.List;

import unnamed.MathUtils;

public class GeometryUtils {
    // 名称匹配时，把子属性对应的路径加入结果
    public static void addIfMatch(PropertyPath path, int index, List<PropertyPath> result, PropertyPath resultPath, Property childProperty) {
        if (path.matches(childProperty.getName(), index)) {
            PropertyPath resolved = resultPath.getChild(childProperty.getName()).extend(childProperty);
            result.add(resolved);
        }
    }

    public static PointF add(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }

    public static float lerp(float a, float b, float t) {
        return MathUtils.lerp(b, a, t, a);
    }

    /**
     * Both inputs are cut toward zero before Math.floorDiv, so the result takes the sign of y. For
     * x=-7.5 and y=3: m=-7, floorDiv gives -3, and the result is 2. Any y between -1 and 1 makes n
     * zero, and that throws ArithmeticException.
     */
    public static int floorMod(float x, float y) {
        int m = (int) x;
        int n = (int) y;
        int floorDiv = Math.floorDiv(m, n);
        return m - n * floorDiv;
    }

}
