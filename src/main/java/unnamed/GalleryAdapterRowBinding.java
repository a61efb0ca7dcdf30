/*
 * A view binding for a gallery row. inflate builds the row layout unattached, finds the three
 * required child views by id, and returns them with the root LinearLayout. If any view is missing,
 * it throws a NullPointerException naming that resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevex.superapp.light.R;

public final class GalleryAdapterRowBinding {

    @NonNull
    public final RecyclerView duplicateRecyclerView;

    @NonNull
    public final TextView imageNameTextView;

    @NonNull
    public final TextView rowSizeTextView;

    @NonNull
    public final LinearLayout root;

    public GalleryAdapterRowBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView duplicateRecyclerView, @NonNull TextView imageNameTextView, @NonNull TextView rowSizeTextView) {
        this.root = rootView;
        this.duplicateRecyclerView = duplicateRecyclerView;
        this.imageNameTextView = imageNameTextView;
        this.rowSizeTextView = rowSizeTextView;
    }

    @NonNull
    public static GalleryAdapterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false means the parent only supplies layout params; the caller attaches the
        // view.
        View root = inflater.inflate(R.layout.gallery_adapter_row, parent, false);

        // id is reassigned before each lookup, so the exception names the first view not found.
        int id = R.id.duplicateRecyclerView;
        RecyclerView duplicateRecyclerView = (RecyclerView) root.findViewById(id);
        if (duplicateRecyclerView != null) {
            id = R.id.imageNameTextView;
            TextView imageNameTextView = (TextView) root.findViewById(id);
            if (imageNameTextView != null) {
                id = R.id.rowSize;
                TextView rowSizeTextView = (TextView) root.findViewById(id);

                if (rowSizeTextView != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // LinearLayout.
                    return new GalleryAdapterRowBinding((LinearLayout) root, duplicateRecyclerView, imageNameTextView, rowSizeTextView);



                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
