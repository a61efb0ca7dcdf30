/*
 * Holds direct references to the views and helper objects of one layout, which callers read by
 * field. Every field is public, final and marked non-null, and the single constructor sets each
 * one exactly once from its matching argument. After construction the object has no behaviour and
 * no mutable state. The FrameLayout passed first is kept as root.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class ListItemBinding {

    /**
     * First constructor argument, and the only FrameLayout among the fields.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final LinearLayout actions;

    @NonNull
    public final ImageView origin;

    /**
     * Typed as LottieAnimationView, so this slot can play Lottie animations rather than only show
     * a static image.
     */
    @NonNull
    public final LottieAnimationView avatar;

    @NonNull
    public final ImageView cover;

    /**
     * Takes the first of the four BigFileTypeViewHolder arguments; primaryButton gets the second,
     * tertiaryButton the third and progress the fourth, so the name order does not follow argument
     * order.
     */
    @NonNull
    public final BigFileTypeViewHolder secondaryButton;

    @NonNull
    public final LinearLayout footnote;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView caption;

    /**
     * First of the two NativeAdBinding arguments; switchControl receives the second, so swapping
     * those arguments swaps which field gets which object.
     */
    @NonNull
    public final NativeAdBinding toggle;

    /**
     * A real ProgressBar; the field named progress further down is a BigFileTypeViewHolder
     * instead.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView counter;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView hint;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final BigFileTypeViewHolder primaryButton;

    @NonNull
    public final ConstraintLayout body;

    @NonNull
    public final NativeAdBinding switchControl;

    @NonNull
    public final BigFileTypeViewHolder tertiaryButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final NoPermissionsHintBinding listItem;

    @NonNull
    public final LinearLayout list;

    /**
     * Typed as LinearLayout, not TextView, so text cannot be set on it directly.
     */
    @NonNull
    public final LinearLayout badgeText;

    /**
     * The only RecyclerView held here; nothing in this class sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView trial;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView divider;

    @NonNull
    public final ImageView cta;

    @NonNull
    public final TextView note;

    @NonNull
    public final LinearLayout tube;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView column;

    /**
     * The only LayoutHolder reference, taken as the next-to-last constructor argument.
     */
    @NonNull
    public final LayoutHolder ad;

    @NonNull
    public final BigFileTypeViewHolder progress;

    public ListItemBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView imageView2, @NonNull BigFileTypeViewHolder bigFileTypeViewHolder, @NonNull LinearLayout linearLayout3, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView3, @NonNull TextView textView3, @NonNull NativeAdBinding nativeAdBinding, @NonNull ProgressBar progressBar, @NonNull TextView textView4, @NonNull ImageView imageView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull LinearLayout linearLayout4, @NonNull BigFileTypeViewHolder bigFileTypeViewHolder2, @NonNull ConstraintLayout constraintLayout, @NonNull NativeAdBinding nativeAdBinding2, @NonNull BigFileTypeViewHolder bigFileTypeViewHolder3, @NonNull ImageView imageView5, @NonNull NoPermissionsHintBinding noPermissionsHintBinding, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull RecyclerView recyclerView, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull ImageView imageView6, @NonNull TextView textView10, @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8, @NonNull TextView textView11, @NonNull LayoutHolder layoutHolder, @NonNull BigFileTypeViewHolder bigFileTypeViewHolder4) {
        this.root = frameLayout;
        this.title = textView;
        this.header = linearLayout;
        this.actions = linearLayout2;
        this.origin = imageView;
        this.avatar = lottieAnimationView;
        this.cover = imageView2;
        this.secondaryButton = bigFileTypeViewHolder;
        this.footnote = linearLayout3;
        this.subtitle = textView2;
        this.container = relativeLayout;
        this.badge = imageView3;
        this.caption = textView3;
        this.toggle = nativeAdBinding;
        this.progressBar = progressBar;
        this.label = textView4;
        this.thumbnail = imageView4;
        this.counter = textView5;
        this.detail = textView6;
        this.hint = textView7;
        this.row = linearLayout4;
        this.primaryButton = bigFileTypeViewHolder2;
        this.body = constraintLayout;
        this.switchControl = nativeAdBinding2;
        this.tertiaryButton = bigFileTypeViewHolder3;
        this.image = imageView5;
        this.listItem = noPermissionsHintBinding;
        this.list = linearLayout5;
        this.badgeText = linearLayout6;
        this.trial = recyclerView;
        this.closeButton = textView8;
        this.divider = textView9;
        this.cta = imageView6;
        this.note = textView10;
        this.tube = linearLayout7;
        this.content = linearLayout8;
        this.column = textView11;
        this.ad = layoutHolder;
        this.progress = bigFileTypeViewHolder4;
    }
}
