/*
 * Holds left and right insets and their relative start and end counterparts, and maps start and
 * end onto left and right according to the layout direction.
 */
package unnamed;

public final class DirectionalInsets {
    public int left;
    public int right;
    public int start;
    public int end;
    public int explicitLeft;
    public int explicitRight;
    public boolean isRtl;
    public boolean hasRelative;

    /**
     * Integer.MIN_VALUE means leave that side alone. For example, with isRtl set, setRelative(8,
     * MIN_VALUE) stores start 8, sets right to 8 and keeps left.
     */
    public final void setRelative(int newStart, int newEnd) {
        this.start = newStart;
        this.end = newEnd;
        this.hasRelative = true;

        if (this.isRtl) {
            if (newEnd != Integer.MIN_VALUE) {
                this.left = newEnd;
            }
            if (newStart != Integer.MIN_VALUE) {
                this.right = newStart;
            }
        } else {
            if (newStart != Integer.MIN_VALUE) {
                this.left = newStart;
            }
            if (newEnd != Integer.MIN_VALUE) {
                this.right = newEnd;
            }
        }
    }
}
