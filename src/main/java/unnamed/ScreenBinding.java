/*
 * View-binding holder for a screen built around a FrameLayout root, keeping 29 final view
 * references handed to one positional constructor. It performs no lookups or logic; callers read
 * fields directly, as the found-items update reads foundCountText. Three fields hold nested
 * NativeAdBinding instances rather than plain views.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Nothing here inflates or finds views; whoever creates it must supply already resolved views from
 * the same layout, or the fields will point into different trees.
 */
public final class ScreenBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LottieAnimationView lottieAnimationView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextView textView3;
    /**
     * A nested binding, not a view; the two further NativeAdBinding fields below follow the same
     * pattern.
     */
    @NonNull
    public final NativeAdBinding nativeAd;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final ImageView imageView4;
    /**
     * Receives the count text written by the found-items update, for example the found string
     * followed by ": 12 " and the items string.
     */
    @NonNull
    public final TextView foundCountText;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final NativeAdBinding nativeAd2;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final NativeAdBinding nativeAd3;
    @NonNull
    public final LinearLayout linearLayout5;
    /**
     * The only RecyclerView in this binding; any adapter must be attached by the owning screen,
     * since nothing is attached here.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final LinearLayout linearLayout6;
    @NonNull
    public final LinearLayout linearLayout7;

    /**
     * Arguments are positional, and several share a type, such as the eight TextViews and the
     * seven LinearLayouts, so a swapped argument of the same type compiles yet binds the wrong
     * view.
     */
    public ScreenBinding(@NonNull FrameLayout rootView, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
                         @NonNull ImageView imageView, @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView imageView2, @NonNull TextView textView2,
                         @NonNull LinearLayout linearLayout3, @NonNull ImageView imageView3, @NonNull TextView textView3, @NonNull NativeAdBinding nativeAd,
                         @NonNull ProgressBar progressBar, @NonNull TextView textView4, @NonNull ImageView imageView4, @NonNull TextView foundCountText,
                         @NonNull TextView textView5, @NonNull TextView textView6, @NonNull LinearLayout linearLayout4, @NonNull NativeAdBinding nativeAd2,
                         @NonNull ConstraintLayout constraintLayout, @NonNull NativeAdBinding nativeAd3, @NonNull LinearLayout linearLayout5,
                         @NonNull RecyclerView recyclerView, @NonNull TextView textView7, @NonNull ImageView imageView5, @NonNull TextView textView8,
                         @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7) {
        // The @NonNull marks are hints only; no null check runs, so a null argument is stored and
        // fails later when the field is used.
        this.rootView = rootView;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.imageView = imageView;
        this.lottieAnimationView = lottieAnimationView;
        this.imageView2 = imageView2;
        this.textView2 = textView2;
        this.linearLayout3 = linearLayout3;
        this.imageView3 = imageView3;
        this.textView3 = textView3;
        this.nativeAd = nativeAd;
        this.progressBar = progressBar;
        this.textView4 = textView4;
        this.imageView4 = imageView4;
        this.foundCountText = foundCountText;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.linearLayout4 = linearLayout4;
        this.nativeAd2 = nativeAd2;
        this.constraintLayout = constraintLayout;
        this.nativeAd3 = nativeAd3;
        this.linearLayout5 = linearLayout5;
        this.recyclerView = recyclerView;
        this.textView7 = textView7;
        this.imageView5 = imageView5;
        this.textView8 = textView8;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
    }
}
