package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordView;

public final class PasswordViewHolder {
    @NonNull
    public final PasswordView passwordView;

    /**
     * Of all the views passed in, only the password view is kept as a field. The layout and image
     * views are not retained.
     */
    public PasswordViewHolder(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull PasswordView passwordView) {
        this.passwordView = passwordView;
    }
}
