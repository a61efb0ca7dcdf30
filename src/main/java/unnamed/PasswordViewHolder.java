/*
 * Holds the views of a PIN keypad so other code reaches them through fields; every field is final,
 * set once in the constructor and marked non-null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordView;

public final class PasswordViewHolder {
    @NonNull
    public final LinearLayout btnClose;
    /**
     * buttonN is the key for digit N; that mapping comes only from constructor argument order, so
     * passing the image views in another order would silently remap the keys.
     */
    @NonNull
    public final ImageView button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    /**
     * clear is the eleventh ImageView argument, separate from the ten digit keys.
     */
    @NonNull
    public final ImageView clear;
    @NonNull
    public final PasswordView passwordView;

    /**
     * The close button, the digit buttons 0 to 9 in order, the clear button and the PIN field.
     */
    public PasswordViewHolder(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull PasswordView passwordView) {
        this.btnClose = linearLayout;
        this.button0 = imageView;
        this.button1 = imageView2;
        this.button2 = imageView3;
        this.button3 = imageView4;
        this.button4 = imageView5;
        this.button5 = imageView6;
        this.button6 = imageView7;
        this.button7 = imageView8;
        this.button8 = imageView9;
        this.button9 = imageView10;
        this.clear = imageView11;
        this.passwordView = passwordView;
    }
}
