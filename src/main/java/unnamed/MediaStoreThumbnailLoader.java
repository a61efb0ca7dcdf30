/*
 * Loads images for content URIs under the media authority, and prefers a MediaStore thumbnail when
 * the request has a target size. It first reads the item's orientation column. It then uses the
 * MIME type to decide whether the item is a video, and maps the target size to one of three size
 * classes. Depending on these, it either asks MediaStore for an image or video thumbnail, or
 * streams the full content. Every result carries the orientation and the constant 2.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

public final class MediaStoreThumbnailLoader extends ContentUriLoader {
    /**
     * Projection for the single column whose int value becomes the result's orientation.
     */
    public static final String[] orientationProjection = {"orientation"};

    public MediaStoreThumbnailLoader(Context context) {
        super(context);
    }

    @Override
    public final boolean canHandle(ImageRequest request) {
        Uri uri = request.uri;
        // Only URIs with the content scheme and the media authority qualify; all other URIs are
        // rejected.
        return "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    @Override
    public final BitmapRequestHandler.BitmapResult load(ImageRequest request, int i) throws IOException {
        int i2;
        int i3;
        int width;
        int height;
        Bitmap thumbnail;
        ContentResolver contentResolver = this.context.getContentResolver();
        // Orientation stays 0 when the query gives no cursor or no rows, or throws a
        // RuntimeException.
        int orientation = 0;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(request.uri, orientationProjection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                orientation = cursor.getInt(0);
            }
        } catch (RuntimeException ignored) {
            // orientation stays 0
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        String type = contentResolver.getType(request.uri);
        boolean z2 = true;
        // A null MIME type counts as not a video.
        if (type == null || !type.startsWith("video/")) {
            z2 = false;
        }
        if (request.hasSize()) {
            int i4 = request.targetWidth;
            int i5 = request.targetHeight;
            // Size class 1 when both targets are at most 96; class 3 when width exceeds 512 or
            // height exceeds 384; otherwise class 2. For example, 200x100 gives class 2 and
            // 600x100 gives class 3.
            if (i4 <= 96 && i5 <= 96) {
                i2 = 1;
            } else if (i4 > 512 || i5 > 384) {
                i2 = 3;
            } else {
                i2 = 2;
            }
            // i3 is the MediaStore thumbnail kind: class 1 maps to MICRO_KIND (3), class 2 to
            // MINI_KIND (1), class 3 to FULL_SCREEN_KIND (2). The class is always 1 to 3, so throw
            // null is not reached.
            int i6 = i2 - 1;
            if (i6 != 0) {
                if (i6 != 1) {
                    if (i6 == 2) {
                        i3 = 2;
                    } else {
                        throw null;
                    }
                } else {
                    i3 = 1;
                }
            } else {
                i3 = 3;
            }
            // Large still images skip thumbnails and stream the full content. Large videos still
            // go through the thumbnail path.
            if (!z2 && i2 == 3) {
                return new BitmapRequestHandler.BitmapResult(null, IoUtils.source(this.context.getContentResolver().openInputStream(request.uri)), 2, orientation);
            }
            // The row id for the thumbnail query comes from the URI's last path segment.
            long parseId = ContentUris.parseId(request.uri);
            BitmapFactory.Options createOptions = BitmapRequestHandler.createOptions(request);
            createOptions.inJustDecodeBounds = true;
            // The class's fixed dimensions (96x96, 512x384, or -1 by -1 for class 3) are passed to
            // calculateInSampleSize along with the targets.
            int i7 = request.targetWidth;
            int i8 = request.targetHeight;
            int i9 = i2 - 1;
            if (i9 == 0) {
                width = 96;
            } else if (i9 == 1) {
                width = 512;
            } else if (i9 == 2) {
                width = -1;
            } else {
                throw null;
            }
            if (i9 == 0) {
                height = 96;
            } else if (i9 == 1) {
                height = 384;
            } else if (i9 == 2) {
                height = -1;
            } else {
                throw null;
            }
            BitmapRequestHandler.calculateInSampleSize(i7, i8, width, height, createOptions, request);
            if (z2) {
                // For class 3, video thumbnails fall back to kind 1 (MINI_KIND).
                if (i2 == 3) {
                    i3 = 1;
                }
                thumbnail = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, parseId, i3, createOptions);
            } else {
                thumbnail = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, parseId, i3, createOptions);
            }
            // A null thumbnail falls through to streaming the original content.
            if (thumbnail != null) {
                return new BitmapRequestHandler.BitmapResult(thumbnail, null, 2, orientation);
            }
        }
        // Also reached when the request has no target size.
        return new BitmapRequestHandler.BitmapResult(null, IoUtils.source(contentResolver.openInputStream(request.uri)), 2, orientation);
    }
}
