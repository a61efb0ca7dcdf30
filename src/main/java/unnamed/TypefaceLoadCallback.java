/*
 * Applies a loaded typeface to the holder's store and refreshes the store when applyTypeface
 * reports a change. encodeRawInt uses the typeface given at construction and ignores its int,
 * while encodeTypeface uses its argument and ignores the flag. Once released is true, both do
 * nothing.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceLoadCallback extends AbstractSerialCodec {

    public boolean released;

    public final Typeface typeface;
    public final ConfigHolder2 holder;

    public TypefaceLoadCallback(ConfigHolder2 holder, Typeface typeface) {
        super(24);
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override
    public final void encodeRawInt(int i) {
        if (!this.released) {
            TypefaceTarget target = this.holder.store;
            if (target.applyTypeface(this.typeface)) {
                target.refresh(false);
            }
        }
    }

    @Override
    public final void encodeTypeface(Typeface typeface, boolean flag) {
        if (!this.released) {
            TypefaceTarget target = this.holder.store;
            if (target.applyTypeface(typeface)) {
                target.refresh(false);
            }
        }
    }
}
