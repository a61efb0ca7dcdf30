package unnamed;

public final class PooledTask extends OutputBuffer {
    public final PooledDecoder pool;

    public PooledTask(PooledDecoder owner) {
        this.pool = owner;
    }

    /** Returns this buffer to the owning decoder's pool and wakes the decoder if input is waiting. */
    @Override
    public final void returnToPool() {
        SimpleDecoder decoder = this.pool;
        // Both the array and the count are shared with the decoder thread, so they change only
        // under decoder.lock.
        synchronized (decoder.lock) {
            // Cleared before it returns to the pool, so the next user gets an empty buffer.
            this.clear();
            decoder.availableOutputBuffers[decoder.availableOutputBufferCount++] = this;
            if (!decoder.queuedInputBuffers.isEmpty() && decoder.availableOutputBufferCount > 0) {
                // Wakes a decoder waiting on the lock only when queued input is waiting.
                decoder.lock.notify();
            }
        }
    }
}
