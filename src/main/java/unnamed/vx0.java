package unnamed;

public final class vx0 extends tx0 implements kt5 {

    public vx0(long offset, long length, int rate, int frameSize, boolean enabled) {
        super(offset, length, rate, frameSize, enabled);
    }

    @Override
    public long a() {
        return -1L;
    }

    // Bytes past b, times 8 bits and 1,000,000 us, divided by the rate in e.
    @Override
    public long getTimeUs(long position) {
        // Positions before b clamp to 0; 2,000 bytes past b at e = 128,000 gives 125,000 us.
        return (Math.max(0L, position - this.b) * 8000000) / this.e;
    }
}
