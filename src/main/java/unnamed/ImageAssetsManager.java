/*
 * Holds an image folder path, a map of image assets and, when available, an application context
 * taken from the drawable callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

public final class ImageAssetsManager {
    public static final Object lock = new Object();
    public final String imagesFolder;
    public final Map<String, ImageAsset> imageAssets;
    @Nullable
    public final Context context;

    public ImageAssetsManager(Drawable.Callback callback, String str, Map map) {
        // the folder always ends with a slash
        if (!TextUtils.isEmpty(str)) {
            // For example images becomes images/; null or empty paths are stored as they are.
            if (str.charAt(str.length() - 1) != '/') {
                str = str + '/';
            }
        }
        this.imagesFolder = str;
        // Only a View callback yields a context, and the application context is stored rather than
        // the view's own; any other callback leaves it null.
        if (callback instanceof View) {
            this.context = ((View) callback).getContext().getApplicationContext();
        } else {
            this.context = null;
        }
        this.imageAssets = map;
    }
}
