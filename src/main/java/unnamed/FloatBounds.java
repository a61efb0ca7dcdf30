/*
 * Mutable holder of four float edges: left, top, right, bottom.
 */
package unnamed;

public final class FloatBounds extends BaseModel implements Cloneable {
    public float bottom;
    public float left;
    public float right;
    public float top;
}
