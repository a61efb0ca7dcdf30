/*
 * Inflates the gallery item layout and holds its root and two child views, failing with a message
 * that names the first required view that is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.R;

public final class GalleryItemBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final ImageView imgGalleryItem;

	@NonNull
	public final LinearLayout imgSelect;

	public GalleryItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgGalleryItem, @NonNull LinearLayout imgSelect) {
		this.root = rootView;
		this.imgGalleryItem = imgGalleryItem;
		this.imgSelect = imgSelect;
	}

	@NonNull
	public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
		// attachToRoot is false, so parent only supplies layout params and the caller must add the
		// root itself.
		View root = inflater.inflate(R.layout.item_gallery, parent, false);
		int id = R.id.imgGalleryItem;
		ImageView imgGalleryItem = (ImageView) ViewBindings.findChildViewById(id, root);
		if (imgGalleryItem != null) {
			// id is overwritten before each lookup, so on failure it names the view that was not
			// found.
			id = R.id.imgSelect;
			LinearLayout imgSelect = (LinearLayout) ViewBindings.findChildViewById(id, root);
			if (imgSelect != null) {
				// The cast assumes the layout's root element is a FrameLayout.
				return new GalleryItemBinding((FrameLayout) root, imgGalleryItem, imgSelect);
			}
		}

		String resName = root.getResources().getResourceName(id);
		ReleaseHandler.failWithNullPointer("Missing required view with ID: ".concat(resName));
		return null;
	}
}
