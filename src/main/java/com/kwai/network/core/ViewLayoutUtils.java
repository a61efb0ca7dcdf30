/*
 * Static helpers for view layout: setting margins, padding and FrameLayout sizes, clamping sizes
 * into limits, converting dp to pixels and moving a child into a new parent. Several helpers
 * replace the view's layout params with new FrameLayout.LayoutParams, dropping any margins set
 * before. The margin helpers change only MarginLayoutParams already on the view.
 */
package com.kwai.network.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewLayoutUtils {
    /**
     * Uses the rect's edges directly as margins: left as start, top, right as end, and bottom.
     * With margins given, each side moves outward by inset plus the absolute offset. For example,
     * rect (10, 20, 30, 40) with inset 4, offsetX -3 and offsetY 2 gives start 3, top 14, end 37
     * and bottom 46. Views without MarginLayoutParams are left unchanged, and rect must not be
     * null.
     */
    public static void applyMarginsFromRect(View view, Rect rect, @Nullable MarginInfo margins) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;

            int left = rect.left;
            int top = rect.top;
            int right = rect.right;
            int bottom = rect.bottom;
            if (margins != null) {
                int level = LayoutConstants2.level;
                left -= margins.inset + Math.abs(margins.offsetX);
                right += margins.inset + Math.abs(margins.offsetX);
                top -= margins.inset + Math.abs(margins.offsetY);
                bottom += margins.inset + Math.abs(margins.offsetY);
            }

            mlp.topMargin = top;
            mlp.bottomMargin = bottom;
            mlp.setMarginStart(left);
            mlp.setMarginEnd(right);
            view.setLayoutParams(mlp);
        }
    }

    /**
     * Clamps into 0..max. With max 10, -5 gives 0, 15 gives 10 and 7 gives 7; a negative max
     * always gives 0.
     */
    public static int clampToRange(int value, int max) {
        return Math.max(Math.min(value, max), 0);
    }

    /**
     * Gives the same result as clampToRange.
     */
    public static int clampToZero(int value, int max) {
        return Math.max(Math.min(value, max), 0);
    }

    public static void setWrapContentLayout(@NonNull View view) {
        // Replaces any existing params, so earlier margins and gravity are lost.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
    }

    /**
     * MATCH_PARENT keeps baseLimit. A value of 0 or more is capped by baseLimit, and any other
     * negative value, such as WRAP_CONTENT, uses alternateLimit capped by baseLimit. With limits
     * 250 and 400, a value of 300 gives 300, -2 gives 250 and -1 gives 400. The result is never
     * below 0.
     */
    public static int clampSizeWithLimits(int value, int alternateLimit, int baseLimit) {
        if (value != FrameLayout.LayoutParams.MATCH_PARENT) {
            if (isNonNegative(value)) {
                baseLimit = Math.min(value, baseLimit);
            } else {
                baseLimit = Math.min(alternateLimit, baseLimit);
            }
        }
        return Math.max(baseLimit, 0);
    }

    public static int dpToPx(@NonNull final Context context, final float dp) {
        // Negative input is truncated and returned without scaling, so -1 and -2 stay equal to
        // MATCH_PARENT and WRAP_CONTENT; for example, -2.5f gives -2.
        if (dp < 0) {
            return (int) dp;
        }
        return DensityUtils.dip2px(context, dp);
    }

    public static void setMatchParentLayout(@Nullable View view) {
        if (view != null) {
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            );
            view.setLayoutParams(params);
        }
    }

    public static boolean isNonNegative(int value) {
        return value >= 0;
    }

    /**
     * width and height may be exact pixels or the MATCH_PARENT and WRAP_CONTENT constants; the
     * previous params are replaced.
     */
    public static void setFixedSizeLayout(@Nullable View view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            view.setLayoutParams(params);
        }
    }

    /**
     * Sets only the four margins, not a size. Views without layout params, or whose params are not
     * MarginLayoutParams, are left as they are.
     */
    public static void setMarginsAndSize(@Nullable View view, int startMargin, int endMargin, int topMargin, int bottomMargin) {
        if (view == null || view.getLayoutParams() == null) return;
        
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            mlp.topMargin = topMargin;
            mlp.bottomMargin = bottomMargin;
            mlp.setMarginStart(startMargin);
            mlp.setMarginEnd(endMargin);
            view.setLayoutParams(mlp);
        }
    }

    /**
     * Uses relative padding, so start and end follow the layout direction; in right-to-left
     * layouts, start is the right side.
     */
    public static void applyPaddingRelative(@Nullable View view, @NonNull PaddingInfo paddingInfo) {
        if (view != null) {
            view.setPaddingRelative(paddingInfo.start, paddingInfo.top, paddingInfo.end, paddingInfo.bottom);
        }
    }

    /**
     * Adds child to parentGroup. A child with a ViewGroup parent is first removed from it, because
     * addView rejects a view that already has a parent. A child whose parent is not a ViewGroup is
     * only logged and stays unattached. A child already inside parentGroup is removed and re-added
     * at the end, and a null child does nothing.
     */
    public static void attachViewToGroup(@NonNull PresenterBinding<?> presenterBinding, @NonNull ViewGroup parentGroup, @Nullable View child) {
        Logger3 logger = DensityUtils.getLogger(presenterBinding);
        if (child != null) {
            if (child.getParent() == null) {
                parentGroup.addView(child);
            } else {
                ViewLogger.warn(logger, child.getClass().getName() + "  view already has parent");
                if (child.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) child.getParent();
                    parent.removeView(child);
                    parentGroup.addView(child);
                } else {
                    ViewLogger.warn(logger, child.getClass().getName() + "  parent is not view group");
                }
            }
        }
    }
}
