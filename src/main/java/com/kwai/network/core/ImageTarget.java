/*
 * Target view for a loaded image: gives its view, size and top-left padding, and accepts a
 * drawable or a bitmap.
 */
package com.kwai.network.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface ImageTarget {
    View getView();

    int getWidth();

    int getHeight();

    int getPaddingLeft();

    int getPaddingTop();

    boolean loadDrawable(Drawable drawable);

    boolean loadBitmap(Bitmap bitmap);

    boolean isLoaded();
}
