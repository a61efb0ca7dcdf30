/*
 * A static helper that creates a ContentInfo.Builder for the given clip data and source.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoBuilderFactory {
    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
