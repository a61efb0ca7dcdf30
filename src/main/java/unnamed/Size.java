/*
 * A mutable width and height pair with no behaviour; both start at 0.
 */
package unnamed;

public final class Size {
    public int width;
    public int height;
}
