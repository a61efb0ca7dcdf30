/*
 * Holds an image's URL and cache key exactly as passed to the constructor, plus a mutable nullable
 * bitmap that starts unset.
 */
package com.kwai.network.core;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public class ImageRequest {
    public final String url;
    public final String cacheKey;
    @Nullable
    public Bitmap bitmap;

    public ImageRequest(int index, int count, String url, String cacheKey, String extra) {
        this.url = url;
        this.cacheKey = cacheKey;
    }
}
