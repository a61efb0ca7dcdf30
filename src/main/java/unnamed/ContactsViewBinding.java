/*
 * View holder grouping a root LinearLayout with a title TextView, a RecyclerView list and an
 * ImageView icon; it only stores the non-null views it is given.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ContactsViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ImageView icon;

    public ContactsViewBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull RecyclerView list, @NonNull ImageView icon) {
        this.root = root;
        this.title = title;
        this.list = list;
        this.icon = icon;
    }
}
