/*
 * Text view that turns on paint anti-aliasing when constructed and exposes a nullable Spannable
 * field through getSpannable.
 */
package com.kwai.network.core;

import android.content.Context;
import android.text.Spannable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BaseTextView;

public class SpannableTextView extends BaseTextView {

    /**
     * Stays null until assigned; getSpannable returns whatever is set here.
     */
    @Nullable
    public Spannable spannableText;

    public SpannableTextView(@NonNull Context context) {
        super(context);
        getPaint().setAntiAlias(true);
    }

    @Nullable
    public Spannable getSpannable() {
        return spannableText;
    }

}
