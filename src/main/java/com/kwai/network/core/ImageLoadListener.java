/*
 * Relays image-loader events to a listener held through a weak reference inside the request
 * callback. On failure or completion, the callback is cast to WeakImageRequestCallback and its
 * referenced listener gets onError or onSuccess, but only if the reference still holds an object.
 * If that listener has been collected, nothing is reported. onDecode buffers the entire stream and
 * answers with a static byte format check. Start and cancel events are ignored.
 */
package com.kwai.network.core;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.Reference;

public class ImageLoadListener implements ImageLoadCallbacks {

   /**
    * Must be a WeakImageRequestCallback whenever it is non-null, because both reporting methods
    * cast it to that type.
    */
   public final ImageLoader.ImageRequestCallback callback;
   public final String imageUrl;

   public ImageLoadListener(
      ImageService.ImageFormatChecker imageFormatChecker,
      ImageLoader.ImageRequestCallback imageRequestCallback,
      String imageUrl
   ) {
      callback = imageRequestCallback;
      this.imageUrl = imageUrl;
   }

   @Override
   public void onLoadFailed(String s, View view, ImageLoadFailure failure) {
      if (this.callback != null) {
         // A failure without a message still produces an exception, using a fixed generic text.
         Exception error = failure.message == null ? new Exception("unkown error.") : new Exception(failure.message);
         WeakImageRequestCallback callback = (WeakImageRequestCallback) this.callback;
         Reference listenerRef = callback.listenerRef;
         if (listenerRef != null && listenerRef.get() != null) {
            ((ImageDownloader.Listener) callback.listenerRef.get()).onError(error);
         }
      }
   }

   @Override
   public void onLoadStarted(String s, View view) {}

   // Reads the whole stream and reports whether its bytes pass the format check.
   @Override
   public boolean onDecode(String s, InputStream inputStream, ImageLoadOptions loadOptions) {
      Logger.log("ImageServiceImpl", "onDecode in");
      boolean matches = false;

      try {
         ByteArrayOutputStream output = new ByteArrayOutputStream();
         // Copies the stream in chunks of up to 1024 bytes until read returns -1; for example, a
         // 2,500-byte stream may arrive as 1024, 1024 and 452 bytes.
         byte[] buffer = new byte[1024];

         while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
               break;
            }

            output.write(buffer, 0, read);
         }

         if (ImageService.ImageFormatChecker.matches(output.toByteArray())) {
            matches = true;
         }
         return matches;
      } catch (Exception ignored) {
      }
      // This point is reached only after an exception from reading or checking, so the result is
      // false and a broken stream looks like a failed format check.
      return matches;
   }

   @Override
   public void onLoadComplete(String s, View view, ImageLoadOptions settings) {
      // Logging is the only place imageUrl is used.
      Logger.d("ImageServiceImpl", "fetch onLoadingComplete url : " + imageUrl);
      ImageLoader.ImageRequestCallback callback = this.callback;
      if (callback != null) {
         WeakImageRequestCallback weakCallback = (WeakImageRequestCallback) callback;
         Reference listenerRef = weakCallback.listenerRef;
         if (listenerRef != null && listenerRef.get() != null) {
            ((ImageDownloader.Listener) weakCallback.listenerRef.get()).onSuccess();
         }
      }
   }

   @Override
   public void onLoadCancelled(String s, View view) {
   }
}
