/*
 * Static helpers for several areas. Pointer-change predicates detect press and release transitions
 * and test a pointer position against a size packed into a long, optionally widened by padding.
 * Precondition checks return quietly on success and otherwise pass control to a failure class's
 * raise method. Other helpers convert dp to pixels, pick a mode strategy, and sum the elevations
 * of a view's ancestors into a drawable. The ad-ID validators return an AdError on the first
 * missing value, or null when every value is present.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;

import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;

public final class AdUtils {
    /**
     * forMode handles 0 the same way as any value other than 1: it returns a DefaultModeStrategy.
     */
    public static final int DEFAULT = 0;

    public static final boolean changedToPressed(@NotNull PointerChange change) {
        // getClass() on a null change throws NullPointerException, so this acts as the null check
        // for the parameter.
        change.getClass();
        // True only for the single update where the pointer goes from up to down; whether the
        // change is consumed plays no part.
        return !change.previousPressed && change.pressed;
    }

    public static final boolean changedToReleasedUnconsumed(@NotNull PointerChange change) {
        change.getClass();
        // Same release test as changedToReleased, but a consumed change never counts.
        return !change.isConsumed() && change.previousPressed && !change.pressed;
    }

    public static final boolean changedToReleased(@NotNull PointerChange change) {
        change.getClass();
        return change.previousPressed && !change.pressed;
    }

    public static void checkState(boolean condition) {
        if (condition) {
            return;
        }
        // On failure control passes to the raiser; checkCondition and checkNotNull share
        // CheckFailure, so their failures look the same.
        StateFailure.raise();
    }

    public static void checkArgument(boolean condition, String message) {
        if (condition) {
            return;
        }
        MessageFailure.raise(message);
    }

    public static void checkIndex(int index, int size) {
        // Accepts 0 <= index < size; with size 3, indexes 0, 1 and 2 pass and 3 or -1 fail. A size
        // of 0 or less rejects every index.
        if (index >= 0 && index < size) {
            return;
        }
        IndexFailure.raise();
    }

    public static void checkCondition(boolean condition) {
        if (condition) {
            return;
        }
        CheckFailure.raise();
    }

    public static void checkNotNull(@Nullable Object value) {
        if (value != null) {
            return;
        }
        CheckFailure.raise();
    }

    public static void requireNotNull(@Nullable Object value, String message) {
        if (value != null) {
            return;
        }
        NullFailure.raise(message);
    }

    public static int dpToPx(float dp, @NonNull Context context) {
        Resources resources = context.getResources();
        if (resources == null) {
            return 0;
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The 0.5 is added to dp before scaling, not to the
        // pixel result, which is then truncated: 10 dp at density 2 gives (10.5 * 2) = 21 px.
        return (int) TypedValue.applyDimension(1, dp + 0.5F, resources.getDisplayMetrics());
    }

    @NonNull
    public static ModeStrategy forMode(int mode) {
        // Only mode 1 selects SecondaryModeStrategy, and each call builds a new instance.
        if (mode != 0) {
            if (mode != 1) {
                return new DefaultModeStrategy();
            }
            return new SecondaryModeStrategy();
        }
        return new DefaultModeStrategy();
    }

    // size packs the width in the high 32 bits and the height in the low 32 bits
    @ExperimentalApi
    public static final boolean isOutOfBounds(@NotNull PointerChange change, long size) {
        change.getClass();
        long position = change.position;
        float x = Offsets.getX(position);
        float y = Offsets.getY(position);
        // Edges count as inside: with a width of 100, x = 100 is in bounds and x = 100.5 is out;
        // any negative coordinate is out.
        return x < 0.0F || x > (int) (size >> 32) || y < 0.0F || y > (int) (size & 0xffffffffL);
    }

    public static final boolean isOutOfBoundsWithPadding(@NotNull PointerChange change, long size, long padding) {
        change.getClass();
        // Only changes of type 1 get bounds widened by the padding on every side; every other type
        // uses the unpadded test.
        if (change.type == 1) {
            long position = change.position;
            float x = Offsets.getX(position);
            float y = Offsets.getY(position);
            float left = -SizeValues.getWidth(padding);
            // Example: with width 100 and padding width 8, x may range from -8 to 108 before it
            // counts as out.
            float right = SizeValues.getWidth(padding) + (int) (size >> 32);
            float top = -SizeValues.getHeight(padding);
            float bottom = SizeValues.getHeight(padding) + (int) (size & 0xffffffffL);
            return x < left || x > right || y < top || y > bottom;
        }
        return isOutOfBounds(change, size);
    }

    public static void updateParentElevation(@NonNull View view, @NonNull ElevatedDrawable drawable) {
        OverlayProvider provider = drawable.state.overlayProvider;
        // Does nothing unless the drawable's state has an overlay provider and that provider is
        // enabled.
        if (provider != null && provider.enabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0F;
            // The walk sums each ancestor's elevation and stops at the first parent that is not a
            // View, such as the view root.
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap<View, ViewState> viewMap = ViewElevation.viewMap;
                elevation += ViewElevation.impl.getElevation(parentView);
            }
            ElevatedDrawable.State state = drawable.state;
            // Refreshing only when the sum changed avoids redundant elevation refreshes on
            // repeated calls.
            if (state.parentElevation != elevation) {
                state.parentElevation = elevation;
                drawable.refreshElevation();
            }
        }
    }

    @Nullable
    public static AdError checkIds(@Nullable String adUnitId, @Nullable String placementId) {
        // TextUtils.isEmpty treats null and "" alike. The ad unit ID is checked first, so if both
        // IDs are missing only the ad unit error (code 101) is returned.
        if (TextUtils.isEmpty(adUnitId)) {
            AdError error = AdErrors.create(101,
                    "Missing or invalid ad Unit ID configured for this ad source instance in the AdMob or Ad Manager UI.");
            Log.e("po", error.toString());
            return error;
        }
        if (TextUtils.isEmpty(placementId)) {
            AdError error = AdErrors.create(101,
                    "Missing or invalid Placement ID configured for this ad source instance in the AdMob or Ad Manager UI.");
            Log.e("po", error.toString());
            return error;
        }
        return null;
    }

    @Nullable
    public static AdError checkBiddingIds(@Nullable String adUnitId, @Nullable String placementId, @Nullable String bidToken) {
        // The bid token is checked only after both IDs pass, so a request missing everything
        // reports the ad unit error. A missing token gives code 103 and is logged as a warning
        // rather than an error.
        AdError error = checkIds(adUnitId, placementId);
        if (error != null) {
            return error;
        }
        if (TextUtils.isEmpty(bidToken)) {
            AdError bidError = AdErrors.create(103, "Missing or invalid Mintegral bidding signal in this ad request.");
            Log.w("po", bidError.toString());
            return bidError;
        }
        return null;
    }
}
