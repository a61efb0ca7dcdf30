/*
 * Paint subclass that ignores text locale changes, can be built anti-aliased with a Porter-Duff
 * transfer mode, and passes alpha through AlphaUtils.scaleAlpha before applying it.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public final class SelectionPaint extends Paint {
    public SelectionPaint() {
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
    }

    public SelectionPaint(int flags) {
        super(flags);
    }
    public SelectionPaint(PorterDuff.Mode mode) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            // Before Android R, the scaled alpha replaces the top byte of the color while the low
            // 24 RGB bits are kept.
            setColor((color & 0x00FFFFFF) | (AlphaUtils.scaleAlpha(a) << 24));
        } else {
            super.setAlpha(AlphaUtils.scaleAlpha(a));
        }
    }
}
