/*
 * Holds typed references to the six child views of a scanning layout and builds them from an
 * inflated root view. bind looks up each ID in a fixed order and stops at the first one that is
 * missing. It then throws a NullPointerException that names that ID's resource, so the lookup
 * order decides which ID is reported when several are absent. The root is cast to LinearLayout, so
 * a root of any other type fails with ClassCastException even when every child is found.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.light.R;

public final class ScanningViewBinding {
    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LottieAnimationView scanningMark;

    @NonNull
    public final TextView scanningText;

    @NonNull
    public final TextView subDescription;

    @NonNull
    public final TextView title;

    /**
     * The constructor takes the views by position: description, icon, mark, scanning text,
     * sub-description, title. Swapping two TextView arguments compiles but binds the wrong views.
     */
    public ScanningViewBinding(@NonNull TextView textView, @NonNull ImageView imageView, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.description = textView;
        this.icon = imageView;
        this.scanningMark = lottieAnimationView;
        this.scanningText = textView2;
        this.subDescription = textView3;
        this.title = textView4;
    }

    @NonNull
    public static ScanningViewBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so the exception at the end can name
        // the one that failed.
        int i = R.id.description;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = R.id.icon;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                i = R.id.scanningMark;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(i);
                if (lottieAnimationView != null) {
                    i = R.id.scanningText;
                    TextView textView2 = (TextView) view.findViewById(i);
                    if (textView2 != null) {
                        i = R.id.subDescription;
                        TextView textView3 = (TextView) view.findViewById(i);
                        if (textView3 != null) {
                            i = R.id.title;
                            TextView textView4 = (TextView) view.findViewById(i);
                            if (textView4 != null) {
                                LinearLayout linearLayout = (LinearLayout) view;
                                return new ScanningViewBinding(textView, imageView, lottieAnimationView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever lookup returned null first; getResourceName converts that numeric
        // ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
