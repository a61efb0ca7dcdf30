/*
 * Draws a single bitmap layer. getBitmap finds the image for the layer's imageKey through the
 * ImageAssetManager held on the shared AdContext, creating or replacing that manager as needed and
 * caching each decoded bitmap there. draw and getBounds both size the bitmap by
 * PointUtils.getScale(), so the drawn rectangle and the reported bounds agree. addValueCallback
 * sends transform properties to matrixHelper and turns a COLOR_FILTER callback into
 * colorFilterAnimation, which draw applies to paint on later frames.
 */
package com.kwai.network.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public class ImageLayer extends AdRequest2 {

  /**
   * Set or cleared only by addValueCallback; when non-null, its current value becomes the paint's
   * color filter at each draw.
   */
  @Nullable public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  /**
   * srcRect and dstRect are refilled on every draw rather than allocated per frame: srcRect covers
   * the whole bitmap in pixels, and dstRect covers the same area scaled by PointUtils.getScale().
   */
  public final Rect srcRect = new Rect();
  public final Rect dstRect = new Rect();

  public ImageLayer(AdContext adContext, LayerInfo layerInfo) {
    super(adContext, layerInfo);
  }

  /**
   * Clamps the incoming right and bottom to the drawn (density scaled) bitmap size, then maps them through the parent and
   * layer matrices. With no bitmap, outBounds is left unchanged.
   */
  @Override public void getBounds(RectF outBounds, Matrix parentMatrix) {
    boundsMatrix.set(parentMatrix);
    boundsMatrix.preConcat(matrixHelper.getMatrix());
    Bitmap bitmap = getBitmap();
    if (bitmap != null) {
      float dp = PointUtils.getScale();
      // Truncates the scaled size to whole pixels before clamping, the same way draw sizes
      // dstRect; with a 33 x 20 bitmap and a scale of 1.5, right becomes at most 49 and bottom at
      // most 30.
      outBounds.set(outBounds.left, outBounds.top, Math.min(outBounds.right, (float) (int) (bitmap.getWidth() * dp)),
          Math.min(outBounds.bottom, (float) (int) (bitmap.getHeight() * dp)));
      boundsMatrix.mapRect(outBounds);
    }
  }

  @Override public void draw(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    Bitmap bitmap = getBitmap();
    // A missing or recycled bitmap skips the frame, since drawing a recycled bitmap would throw.
    if (bitmap == null || bitmap.isRecycled()) return;

    float dp = PointUtils.getScale();
    paint.setAlpha(parentAlpha);
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }
    canvas.save();
    canvas.concat(parentMatrix);
    srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    dstRect.set(0, 0, (int) (bitmap.getWidth() * dp), (int) (bitmap.getHeight() * dp));
    canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    canvas.restore();
  }

  @Nullable public final Bitmap getBitmap() {
    String cacheKey = layerInfo.imageKey;
    AdContext adContext = this.context;
    ImageAssetManager assetManager;
    // Without a Drawable callback no manager is created, and the method returns null.
    if (adContext.getCallback() == null) {
      assetManager = null;
    } else {
      ImageAssetManager current = adContext.imageAssetManager;
      if (current != null) {
        Drawable.Callback callback = adContext.getCallback();
        Context viewContext;
        if (callback == null || !(callback instanceof View)) {
          viewContext = null;
        } else {
          viewContext = ((View) callback).getContext();
        }
        // Drop the cached manager once the view's context has changed
        if ((viewContext != null || current.context != null)
            && (current.context == null || !current.context.equals(viewContext))) {
          adContext.imageAssetManager.release();
          adContext.imageAssetManager = null;
        }
      }
      if (adContext.imageAssetManager == null) {
        adContext.imageAssetManager = new ImageAssetManager(adContext.getCallback(),
            adContext.imagesFolder, adContext.imageDelegate, adContext.composition.images);
      }
      assetManager = adContext.imageAssetManager;
    }
    if (assetManager != null) {
      ImageRequest imageAsset = assetManager.images.get(cacheKey);

      // An unknown key yields null. Otherwise a bitmap already on the asset wins, then a
      // bitmapFactory delegate, then decoding from a data URI or from the images folder.
      if (imageAsset != null) {
        Bitmap bitmap = imageAsset.bitmap;
        if (bitmap != null) {
          return bitmap;
        }
        String fileName = imageAsset.cacheKey;
        if (assetManager.bitmapFactory != null) {
          bitmap = assetManager.bitmapFactory.fetch(imageAsset);
          // Cache the bitmap
          if (bitmap != null) {
            assetManager.cacheBitmap(cacheKey, bitmap);
          }
          // A null result from the delegate is returned as is and nothing is cached, so the
          // delegate is asked again on the next call.
          return bitmap;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = true;
        opts.inDensity = 160;
        if (fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
          // Contents look like a base64 data URI, with the format data:image/png;base64,<data>.
          byte[] data;
          try {
            // Decodes everything after the first comma; malformed base64 logs a warning and
            // returns null without caching.
            data = Base64.decode(fileName.substring(fileName.indexOf(',') + 1), Base64.DEFAULT);
          } catch (IllegalArgumentException e) {
            Log.w("LOTTIE", "data URL did not have correct base64 format.", e);
            return null;
          }
          bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
          return assetManager.cacheBitmap(cacheKey, bitmap);
        } else {
          InputStream is;
          try {
            // This IllegalStateException is not caught by the IOException handler below, so an
            // empty images folder reaches the caller as an exception instead of a null return.
            if (TextUtils.isEmpty(assetManager.imagesFolder)) {
              throw new IllegalStateException("You must set an images folder before loading an image."
                  + " Set it with LottieComposition#setImagesFolder or"
                  + " LottieDrawable#setImagesFolder");
            }
            is = assetManager.context.getAssets().open(assetManager.imagesFolder + fileName);
          } catch (IOException e) {
            Log.w("LOTTIE", "Unable to open asset.", e);
            return null;
          }
          try {
            // The finally block closes the stream whether or not decoding throws, and ignores
            // errors from close.
            bitmap = BitmapFactory.decodeStream(is, null, opts);
          } finally {
            try {
              is.close();
            } catch (IOException ignored) {
            }
          }
          return assetManager.cacheBitmap(cacheKey, bitmap);
        }
      }
    }
    return null;
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
    matrixHelper.applyValueCallback(property, callback);
    // Compared by identity against the shared property constant; a null callback clears
    // colorFilterAnimation.
    if (property == KrnProperties.COLOR_FILTER) {
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new StaticKeyframeAnimation<>((ValueCallback2<ColorFilter>) callback);
      }
    }
  }
}
