/*
 * Mutable holder for start and end ints and an optional label.
 */
package unnamed;

public final class Range {
    public int start;
    public int end;
    public String label;

    public Range(int i, int i2) {
        this.start = i;
        this.end = i2;
    }

    public Range() {
    }
}
