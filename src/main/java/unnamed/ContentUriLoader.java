/*
 * Loads images whose uri has the content scheme: canHandle accepts only those requests, and load
 * opens the uri through the app's ContentResolver and returns the stream wrapped as a byte source
 * in a bitmap result.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ContentUriLoader extends BitmapRequestHandler {
    public final Context context;

    public ContentUriLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandle(ImageRequest request) {
        return "content".equals(request.uri.getScheme());
    }

    @Override
    public BitmapRequestHandler.BitmapResult load(ImageRequest request, int networkPolicy) throws IOException {
        Uri uri = request.uri;
        ContentResolver cr = this.context.getContentResolver();
        // openInputStream throws FileNotFoundException, an IOException, when the uri cannot be
        // opened, and load lets it propagate.
        InputStream is = cr.openInputStream(uri);
        ByteSource source = StreamSources.source(is);
        return new BitmapRequestHandler.BitmapResult(source, 2);
    }
}
