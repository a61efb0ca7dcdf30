/*
 * Sizes an LRU pool to one seventh of the app's memory class, choosing the large memory class when
 * the application flags request it. SizedBitmap pairs a bitmap with an int size.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class LruBitmapPoolFactory implements BitmapPool {
   public final LruPool lruPool;

   public LruBitmapPoolFactory(@NonNull Context context) {
      StringBuilder builder = WebpChunks.builder;
      ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
      int flags = context.getApplicationInfo().flags;
      int memoryClass;
      if ((flags & 1048576) != 0) {
         memoryClass = activityManager.getLargeMemoryClass();
      } else {
         memoryClass = activityManager.getMemoryClass();
      }

      // The product is computed in long so it cannot overflow before the division. With a memory
      // class of 256, the pool gets 268435456 / 7 = 38347922.
      this.lruPool = new LruPool((int)(memoryClass * 1048576L / 7L));
   }

   public static final class SizedBitmap {
      public final Bitmap bitmap;
      public final int size;

      public SizedBitmap(Bitmap bitmap, int size) {
         this.bitmap = bitmap;
         this.size = size;
      }
   }
}
