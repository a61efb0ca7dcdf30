/*
 * A mutable set of text styling attributes in which -1, null, Float.MAX_VALUE or a false has-flag
 * each mean unset. Because inherit only fills gaps, calling it with a series of ancestor styles
 * lets the first one that sets an attribute win.
 */
package unnamed;

import android.text.Layout;

import androidx.annotation.Nullable;

public final class TextStyle {
    @Nullable
    public String fontFamily;
    public int fontColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public float fontSize;
    @Nullable
    public String id;
    @Nullable
    public Layout.Alignment textAlign;
    @Nullable
    public Layout.Alignment multiRowAlign;
    @Nullable
    public EmphasisMark emphasis;
    /**
     * A value of -1 marks each of these int attributes as unset for inherit.
     */
    public int linethrough = -1;
    public int underline = -1;
    public int bold = -1;
    public int italic = -1;
    public int fontSizeUnit = -1;
    public int annotationType = -1;
    public int annotationPosition = -1;
    public int combineMode = -1;
    public float shear = Float.MAX_VALUE;

    // Copies every attribute of the given style that is still unset here.
    public final void inherit(@Nullable TextStyle style) {
        // A null style leaves this style unchanged.
        if (style != null) {
            // Colours use a separate has-flag rather than a sentinel, since every int is a valid
            // colour.
            if (!this.hasFontColor && style.hasFontColor) {
                this.fontColor = style.fontColor;
                this.hasFontColor = true;
            }
            // Copying a parent's -1 keeps the field unset. For example, bold 1 and italic -1
            // inheriting from bold 0 and italic 1 ends as bold 1 and italic 1.
            if (this.bold == -1) {
                this.bold = style.bold;
            }
            if (this.italic == -1) {
                this.italic = style.italic;
            }
            if (this.fontFamily == null) {
                String str = style.fontFamily;
                if (str != null) {
                    this.fontFamily = str;
                }
            }
            if (this.linethrough == -1) {
                this.linethrough = style.linethrough;
            }
            if (this.underline == -1) {
                this.underline = style.underline;
            }
            if (this.annotationPosition == -1) {
                this.annotationPosition = style.annotationPosition;
            }
            if (this.textAlign == null) {
                Layout.Alignment alignment = style.textAlign;
                if (alignment != null) {
                    this.textAlign = alignment;
                }
            }
            if (this.multiRowAlign == null) {
                Layout.Alignment alignment2 = style.multiRowAlign;
                if (alignment2 != null) {
                    this.multiRowAlign = alignment2;
                }
            }
            if (this.combineMode == -1) {
                this.combineMode = style.combineMode;
            }
            // Size and unit are copied as a pair whenever the unit is unset. This also replaces
            // any size set here without a unit.
            if (this.fontSizeUnit == -1) {
                this.fontSizeUnit = style.fontSizeUnit;
                this.fontSize = style.fontSize;
            }
            if (this.emphasis == null) {
                this.emphasis = style.emphasis;
            }
            // Float.MAX_VALUE marks an unset shear, so any real shear, including 0, counts as set.
            if (this.shear == Float.MAX_VALUE) {
                this.shear = style.shear;
            }
            if (!this.hasBackgroundColor && style.hasBackgroundColor) {
                this.backgroundColor = style.backgroundColor;
                this.hasBackgroundColor = true;
            }
            if (this.annotationType == -1) {
                int i = style.annotationType;
                if (i != -1) {
                    this.annotationType = i;
                }
            }
        }
    }
}
