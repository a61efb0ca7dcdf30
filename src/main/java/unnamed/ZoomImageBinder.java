/*
 * Loads a file's image into the zoomed_image view of a dialog's root. The request is fitted to the
 * view and centre-cropped, and the view is clipped to an outline.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.zenbevex.superapp.light.R;

import java.io.File;

public final class ZoomImageBinder implements TernaryCallback {
   public final File file;

   public ZoomImageBinder(File file) {
      this.file = file;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      CustomDialog dialog = (CustomDialog)first;
      View root = dialog.rootView;
      ImageView imageView;
      // With no root view, nothing is loaded and the empty result is returned at once.
      if(root != null) {
         imageView = (ImageView)root.findViewById(R.id.zoomed_image);
      } else {
         imageView = null;
         return EmptyResult.INSTANCE;
      }

      ImageRequest request = ImageLoader.getInstance().load(this.file);
      // The fitting flag and the crop settings must be set before into starts the load.
      request.fitToTarget = true;
      ImageSpec.Builder spec = request.spec;
      spec.centerCrop = true;
      spec.cropGravity = 17;
      request.into(imageView);
      // The outline and clipping are applied to the view itself, apart from the image request.
      imageView.setOutlineProvider(new ImageOutlineProvider());
      imageView.setClipToOutline(true);
      return EmptyResult.INSTANCE;
   }
}
