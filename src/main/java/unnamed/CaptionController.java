/*
 * Manages the caption row under a TextInputLayout, which holds an error view and a helper-text
 * view. addIndicatorView and removeIndicatorView build and tear down a horizontal LinearLayout.
 * Caption views with index 0 or 1 share a weighted FrameLayout in that row; any other index sits
 * beside it. State is an int (none, error, helper text): refreshErrorState picks the next state,
 * shouldAnimateCaption decides whether to animate, and setCaptionState either cross-fades the two
 * views with an AnimatorSet or switches them at once. The motion timings and interpolators come
 * from the theme when the controller is built.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class CaptionController {

    /**
     * The three caption states; getCaptionView maps error and helper text to their views and
     * returns null for none or any other value.
     */
    private static final int CAPTION_STATE_NONE = 0;
    private static final int CAPTION_STATE_ERROR = 1;
    private static final int CAPTION_STATE_HELPER_TEXT = 2;

    /**
     * Pixel distance an incoming caption slides down from: it animates from -captionTranslationY
     * to 0.
     */
    public final float captionTranslationY;
    /**
     * Read from theme motion attributes, with 217 and 167 passed as the defaults; fadeOutDuration
     * also sets the start delay of the incoming caption's animators.
     */
    public final int translateDuration;
    public final int fadeInDuration;
    public final int fadeOutDuration;
    @NonNull
    public final TimeInterpolator fadeInInterpolator;
    @NonNull
    public final TimeInterpolator fadeOutInterpolator;
    @NonNull
    public final TimeInterpolator translateInterpolator;
    /**
     * Non-null only while a transition runs; onAnimationEnd sets it back to null, and
     * cancelCurrentAnimation cancels it.
     */
    @Nullable
    public AnimatorSet animatorSet;

    public final Context context;
    @NonNull
    public final TextInputLayout textInputLayout;

    /**
     * captionLayout and captionFrame are created together on the first addIndicatorView;
     * captionCount counts the views added, and at zero removeIndicatorView hides the row.
     */
    public LinearLayout captionLayout;
    public int captionCount;
    public FrameLayout captionFrame;
    /**
     * currentState is the caption on screen; in the animated path it changes only when the
     * animation ends. pendingState is the state refreshErrorState will move to.
     */
    public int currentState;
    public int pendingState;

    @Nullable
    public CharSequence errorText;
    public boolean errorEnabled;
    @Nullable
    public CaptionTextView errorView;
    @Nullable
    public ColorStateList errorColor;
    public int errorTextAppearance;
    @Nullable
    public CharSequence errorDescription;

    public boolean helperTextEnabled;
    @Nullable
    public CaptionTextView helperTextView;
    @Nullable
    public ColorStateList helperTextColor;
    public int helperTextAppearance;
    public CharSequence helperText;

    public int hintTextAppearance;
    public Typeface captionTypeface;

    public CaptionController(@NonNull TextInputLayout textInputLayout) {
        // context is assigned first because every theme and dimension lookup below reads it.
        context = textInputLayout.getContext();
        this.textInputLayout = textInputLayout;
        captionTranslationY =
                context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
        translateDuration =
                MotionResolver.resolveDuration(context, R.attr.motionDurationShort4, 217);
        fadeInDuration =
                MotionResolver.resolveDuration(context,
                        R.attr.motionDurationMedium4,
                        167);
        fadeOutDuration =
                MotionResolver.resolveDuration(context, R.attr.motionDurationShort4, 167);
        fadeInInterpolator =
                MotionResolver.resolveInterpolator(
                        context,
                        R.attr.motionEasingEmphasizedDecelerateInterpolator,
                        Interpolators.LINEAR);
        fadeOutInterpolator =
                MotionResolver.resolveInterpolator(
                        context,
                        R.attr.motionEasingLinearInterpolator,
                        Interpolators.LINEAR);
        translateInterpolator =
                MotionResolver.resolveInterpolator(
                        context,
                        R.attr.motionEasingEmphasizedDecelerateInterpolator,
                        Interpolators.DECELERATE);
    }

    /** Animates the visibility of the {@code captionView}. */
    public final void createVisibilityAnimators(
            @NonNull ArrayList<Animator> animators,
            boolean captionEnabled,
            @Nullable CaptionTextView captionView,
            int captionState,
            int currentState,
            int targetState) {
        // Only a view that is leaving (captionState == currentState) or arriving (captionState ==
        // targetState) gets animators. Example from error to helper text: the error view fades to
        // 0 over fadeOutDuration with no delay, and the helper view fades in and slides from
        // -captionTranslationY after a delay of fadeOutDuration, so it appears only once the error
        // has faded.
        if (captionView != null && captionEnabled) {
            if (captionState == targetState || captionState == currentState) {
                boolean show = targetState == captionState;
                float endAlpha = show ? 1 : 0;
                ObjectAnimator cAlpha = ObjectAnimator.ofFloat(captionView, View.ALPHA, endAlpha);
                cAlpha.setDuration(show ? fadeInDuration : fadeOutDuration);
                cAlpha.setInterpolator(show ? fadeInInterpolator : fadeOutInterpolator);
                // No delay when coming from the none state, since nothing has to fade out first;
                // the slide is also skipped in that case.
                if (targetState == captionState && currentState != CAPTION_STATE_NONE) {
                    cAlpha.setStartDelay(fadeOutDuration);
                }
                animators.add(cAlpha);
                if (targetState == captionState && currentState != CAPTION_STATE_NONE) {
                    ObjectAnimator cTranslationY = ObjectAnimator
                            .ofFloat(captionView, View.TRANSLATION_Y, -captionTranslationY, 0);
                    cTranslationY.setDuration(translateDuration);
                    cTranslationY.setInterpolator(translateInterpolator);
                    cTranslationY.setStartDelay(fadeOutDuration);
                    animators.add(cTranslationY);
                }
            }
        }
    }

    /** 添加指示视图；必要时先创建 caption 布局容器。 */
    public final void addIndicatorView(
            CaptionTextView indicatorView, int index) {
        // Both containers are built lazily and together; -1 and -2 are the platform's MATCH_PARENT
        // and WRAP_CONTENT sizes.
        if (captionLayout == null && captionFrame == null) {
            LinearLayout captionLayout = new LinearLayout(context);
            this.captionLayout = captionLayout;
            captionLayout.setOrientation(LinearLayout.HORIZONTAL);
            textInputLayout.addView(
                    captionLayout,
                    -1,
                    -2);
            captionFrame = new FrameLayout(context);
            // Width 0 with weight 1 lets the frame take all width the other indicator views leave.
            LinearLayout.LayoutParams captionFrameLayoutParams =
                    new LinearLayout.LayoutParams(
                            0, -2, 1);
            this.captionLayout.addView(captionFrame, captionFrameLayoutParams);
            // Padding follows the EditText, so it is set here only once an EditText exists.
            if (textInputLayout.getEditText() != null) {
                updateCaptionLayoutPadding();
            }
        }
        // Indices 0 and 1 stack in the shared frame; any other index is appended to the row at its
        // wrapped size.
        if (index == 0 || index == 1) {
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(indicatorView);
        } else {
            LinearLayout.LayoutParams captionLayoutParams =
                    new LinearLayout.LayoutParams(
                            -2, -2);
            captionLayout.addView(indicatorView, captionLayoutParams);
        }
        captionLayout.setVisibility(View.VISIBLE);
        captionCount++;
    }

    /**
     * 根据 EditText 的填充设置 caption 布局的填充；字体放大时改用专用尺寸
     */
    public final void updateCaptionLayoutPadding() {
        if (captionLayout != null && textInputLayout.getEditText() != null) {
            // At a large font scale both side paddings use a fixed dimension rather than the
            // EditText's start and end padding, and the top padding switches to its large-font
            // dimension; the bottom padding is always 0.
            boolean isLargeFontScale = FontScaleChecker.isLarge(context);
            int captionLayoutPaddingEnd =
                    context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
            int captionLayoutPaddingStart =
                    isLargeFontScale ? captionLayoutPaddingEnd : textInputLayout.getEditText().getPaddingStart();
            int captionLayoutPaddingTop =
                    context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
            int captionLayoutPaddingTop1_3 =
                    context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top);
            captionLayoutPaddingTop = isLargeFontScale ? captionLayoutPaddingTop1_3 : captionLayoutPaddingTop;
            captionLayoutPaddingEnd =
                    isLargeFontScale ? captionLayoutPaddingEnd : textInputLayout.getEditText().getPaddingEnd();
            captionLayout.setPaddingRelative(
                    captionLayoutPaddingStart,
                    captionLayoutPaddingTop,
                    captionLayoutPaddingEnd,
                    0);
        }
    }

    /** 取消当前正在运行的动画。 */
    public final void cancelCurrentAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public final boolean shouldAnimateCaption(@Nullable CaptionTextView captionView, @NonNull CharSequence captionText) {
        // Animates only when the layout has been laid out and is enabled, and then only if a state
        // change is pending, the view is missing, or its text differs from captionText.
        return textInputLayout.isLaidOut()
                && textInputLayout.isEnabled()
                && (pendingState != currentState
                || captionView == null
                || !TextUtils.equals(captionView.getText(), captionText));
    }

    @Nullable
    public final TextView getCaptionView(int captionState) {
        switch (captionState) {
            case CAPTION_STATE_ERROR:
                return errorView;
            case CAPTION_STATE_HELPER_TEXT:
                return helperTextView;
            default:
                return null;
        }
    }

    public final void removeIndicatorView(CaptionTextView indicatorView, int index) {
        // Without a row nothing was added, so the count is left alone.
        if (captionLayout == null) {
            return;
        }
        // Mirrors addIndicatorView: indices 0 and 1 come out of the frame, and every other index
        // comes out of the row.
        if ((index == 0 || index == 1)
                && captionFrame != null) {
            captionFrame.removeView(indicatorView);
        } else {
            captionLayout.removeView(indicatorView);
        }
        // The row is hidden (GONE) when the last view is removed.
        captionCount--;
        if (captionCount == 0) {
            captionLayout.setVisibility(View.GONE);
        }
    }

    public final void refreshErrorState() {
        // Clears the error text before working out the next state.
        errorText = null;

        // Any running transition is stopped first so a new AnimatorSet does not overlap it.
        cancelCurrentAnimation();

        // Only a visible error changes pendingState: it falls back to helper text when that is
        // enabled and non-empty, and to none otherwise. Any other current state keeps pendingState
        // as it was.
        if (currentState == CAPTION_STATE_ERROR) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                pendingState = CAPTION_STATE_HELPER_TEXT;
            } else {
                pendingState = CAPTION_STATE_NONE;
            }
        }

        // Passing "" as the text makes shouldAnimateCaption report a change whenever the error
        // view still shows text.
        setCaptionState(
                currentState,
                pendingState,
                shouldAnimateCaption(errorView, ""));
    }

    public final void setCaptionState(
            final int prevState, final int newState, boolean animate) {
        // Equal states return at once, and the three textInputLayout calls at the end are skipped
        // too.
        if (prevState == newState) {
            return;
        }
        if (animate) {
            AnimatorSet set = new AnimatorSet();
            // Stored so that cancelCurrentAnimation can stop this set.
            animatorSet = set;
            ArrayList<Animator> animators = new ArrayList<>();
            createVisibilityAnimators(
                    animators, helperTextEnabled, helperTextView, CAPTION_STATE_HELPER_TEXT, prevState, newState);
            createVisibilityAnimators(
                    animators, errorEnabled, errorView, CAPTION_STATE_ERROR, prevState, newState);
            // A placeholder animator spans the longest child so the set's length covers all of them.
            int animatorCount = animators.size();
            // Example: a fade-in of 167 with a 167 delay ends at 334, and a slide of 217 with a
            // 167 delay ends at 384, so the placeholder lasts 384.
            long totalDuration = 0L;
            for (int index = 0; index < animatorCount; index++) {
                Animator child = animators.get(index);
                long startDelay = child.getStartDelay();
                totalDuration = Math.max(totalDuration, child.getDuration() + startDelay);
            }
            Animator spanAnimator = ValueAnimator.ofInt(0, 0);
            spanAnimator.setDuration(totalDuration);
            animators.add(0, spanAnimator);
            set.playTogether(animators);
            // Both views are looked up before the set starts, because the listener runs later and
            // uses these captured views.
            final TextView captionViewFrom = getCaptionView(prevState);
            final TextView captionViewTo = getCaptionView(newState);
            set.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // Shows the incoming view at alpha 0 so that its fade-in starts from
                            // transparent.
                            if (captionViewTo != null) {
                                captionViewTo.setVisibility(View.VISIBLE);
                                captionViewTo.setAlpha(0);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Canceling an AnimatorSet still calls onAnimationEnd, so a canceled
                            // transition also sets newState as current.
                            currentState = newState;
                            animatorSet = null;

                            if (captionViewFrom != null) {
                                captionViewFrom.setVisibility(View.INVISIBLE);
                                if (prevState == CAPTION_STATE_ERROR && errorView != null) {
                                    // The old error text is cleared only after the error view has
                                    // been hidden.
                                    errorView.setText(null);
                                }
                            }

                            if (captionViewTo != null) {
                                // Resets the slide and fade so that a canceled transition still
                                // leaves the view fully in place.
                                captionViewTo.setTranslationY(0f);
                                captionViewTo.setAlpha(1);
                            }
                        }
                    });
            set.start();
        } else {
            // Without animation, the new view is shown at full alpha and the old one hidden at
            // once, and the state is set right away.
            if (newState != CAPTION_STATE_NONE) {
                TextView captionViewTo = getCaptionView(newState);
                if (captionViewTo != null) {
                    captionViewTo.setVisibility(View.VISIBLE);
                    captionViewTo.setAlpha(1);
                }
            }
            if (prevState != CAPTION_STATE_NONE) {
                TextView captionViewFrom = getCaptionView(prevState);
                if (captionViewFrom != null) {
                    captionViewFrom.setVisibility(View.INVISIBLE);
                    if (prevState == CAPTION_STATE_ERROR) {
                        captionViewFrom.setText(null);
                    }
                }
            }
            currentState = newState;
        }
        // These calls run after both the animated and the immediate path; the second one receives
        // the animate flag.
        textInputLayout.r();
        textInputLayout.u(animate, false);
        textInputLayout.x();
    }

}
