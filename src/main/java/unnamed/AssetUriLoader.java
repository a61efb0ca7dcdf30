/*
 * Picture-loader handler for file URIs whose first path segment is android_asset, opening the rest
 * of the path through the app's AssetManager. The AssetManager is fetched lazily on first load,
 * guarded by lock, and then reused.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

public final class AssetUriLoader extends BitmapRequestHandler {
    public final Context context;
    public AssetManager assetManager;
    public final Object lock;

    public AssetUriLoader(final Context context) {
        this.lock = new Object();
        this.context = context;
    }

    @Override
    public final boolean canHandle(final Request request) {
        final Uri uri = request.uri;
        final String scheme = uri.getScheme();
        return "file".equals(scheme) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final BitmapRequestHandler.Result load(final Request request, final int i) throws IOException {
        Context context = this.context;
        if (this.assetManager == null) {
            synchronized (this.lock) {
                // Checked again inside the lock so that two threads racing on first load call
                // getAssets only once.
                if (this.assetManager == null) {
                    this.assetManager = context.getAssets();
                }
            }
        }
        final ByteSource source = StreamAdapters.toSource(this.assetManager.open(request.uri.toString().substring(22)));
        return new BitmapRequestHandler.Result(source, 2);
    }
}
