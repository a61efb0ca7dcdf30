package unnamed;

/**
 * The buffer is created with size 10 once per holder and never replaced.
 */
public final class HolderWithBuffer {
    public final ParsableBuffer buffer = new ParsableBuffer(10);
}
