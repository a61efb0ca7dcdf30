package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final TextView textView;

    public ListScreenBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView,
                             @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView,
                             @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.linearLayout2 = linearLayout2;
        this.recyclerView = recyclerView;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.textView = textView;
    }
}
