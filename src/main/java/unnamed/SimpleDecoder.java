/*
 * Multi-threaded buffer decoder. The caller takes a free input buffer, fills and queues it, and
 * later collects decoded output buffers, while a dedicated thread pairs queued input with a free
 * output and runs decode. All shared state (the free-buffer stacks, both queues, the pending
 * exception and the flushed and released flags) is guarded by lock, and the decode thread sleeps
 * on it until there is both queued input and a free output. A decode error is stored and rethrown
 * by the next dequeue or queue call. dequeueInputBuffer and queueInputBuffer must alternate,
 * because only one input buffer may be held out at a time.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;

public abstract class SimpleDecoder<I extends DecoderInputBuffer, O extends DecodedBuffer, E extends DecoderException> implements BufferDecoder {
    /**
     * Free input buffers used as a stack: the first availableInputCount slots are free, and
     * buffers are taken from and returned to the top.
     */
    public final I[] availableInputBuffers;
    public int availableInputCount;
    /**
     * Free output buffers, kept as a stack in the same way; the decode thread takes one for each
     * input it processes.
     */
    public final O[] availableOutputBuffers;
    public int availableOutputCount;
    public final DecoderThread decodeThread;
    /**
     * The input buffer currently handed to the caller; it is null whenever none is held out.
     */
    @Nullable
    public I dequeuedInputBuffer;
    /**
     * The first decode failure; once set, both dequeue methods and queueInputBuffer throw it.
     */
    @Nullable
    public SubtitleDecoderException exception;
    /**
     * Set by flush. decodeLoop passes its value to decode once and then clears it, and it also
     * makes decodeLoop drop an output that finishes after a flush.
     */
    public boolean flushed;
    public boolean released;
    public final Object lock = new Object();
    public final ArrayDeque<I> queuedInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<O> queuedOutputBuffers = new ArrayDeque<>();

    @Nullable
    public abstract SubtitleDecoderException decode(DecoderInputBuffer inputBuffer, DecodedBuffer outputBuffer, boolean flushed);

    /**
     * Fills every slot of both arrays with new cue buffers, so this must be a CueDecoder subclass,
     * and starts the decode thread before returning.
     */
    public SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        this.availableInputCount = inputBuffers.length;
        for (int i = 0; i < this.availableInputCount; i++) {
            ((I[]) this.availableInputBuffers)[i] = (I) new CueInputBuffer();
        }
        this.availableOutputBuffers = outputBuffers;
        this.availableOutputCount = outputBuffers.length;
        for (int i2 = 0; i2 < this.availableOutputCount; i2++) {
            final CueDecoder owner = (CueDecoder) this;
            this.availableOutputBuffers[i2] = (O) new CueOutputBuffer(owner);
        }
        final CueDecoder owner = (CueDecoder) this;
        (this.decodeThread = new DecoderThread(owner)).start();
    }

    @Override
    public final void queueInputBuffer(CueInputBuffer inputBuffer) throws DecoderException {
        synchronized (this.lock) {
            final SubtitleDecoderException pendingException = this.exception;
            if (pendingException != null) {
                throw pendingException;
            }
            // Only the buffer last returned by dequeueInputBuffer may be queued.
            Assertions.checkArgument(inputBuffer == this.dequeuedInputBuffer);
            ((ArrayDeque) this.queuedInputBuffers).addLast(inputBuffer);
            // Wake the decode thread only when it can make progress, which needs both queued input
            // and a free output.
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0) {
                this.lock.notify();
            }
            this.dequeuedInputBuffer = null;
        }
    }

    public final boolean decodeLoop() throws InterruptedException {
        final DecoderInputBuffer decoderInputBuffer;
        final DecodedBuffer dequeuedOutputBuffer;
        final boolean flushed;
        synchronized (this.lock) {
            // Wait until there is queued input and a free output buffer, or the decoder is released.
            while (!this.released && !(!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0)) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            decoderInputBuffer = this.queuedInputBuffers.removeFirst();
            // Pop a free output buffer from the top of its stack.
            dequeuedOutputBuffer = this.availableOutputBuffers[--this.availableOutputCount];
            // Read and clear the flush flag under the lock, so decode learns of a given flush
            // exactly once.
            flushed = this.flushed;
            this.flushed = false;
        }
        // Input with flag 4 is passed to the output without decoding; other inputs copy the
        // Integer.MIN_VALUE and 134217728 flags and then go through decode.
        if (decoderInputBuffer.b(4)) {
            dequeuedOutputBuffer.addFlag(4);
        }
        else {
            if (decoderInputBuffer.b(Integer.MIN_VALUE)) {
                dequeuedOutputBuffer.addFlag(Integer.MIN_VALUE);
            }
            if (decoderInputBuffer.b(134217728)) {
                dequeuedOutputBuffer.addFlag(134217728);
            }
            SubtitleDecoderException exception;
            // Runtime errors and out-of-memory during decode are wrapped, so they reach the caller
            // thread the same way as a returned error.
            try {
                exception = this.decode(decoderInputBuffer, dequeuedOutputBuffer, flushed);
            }
            catch (RuntimeException e) {
                exception = new SubtitleDecoderException("Unexpected decode error", e);
            }
            catch (OutOfMemoryError e) {
                exception = new SubtitleDecoderException("Unexpected decode error", e);
            }
            if (exception != null) {
                synchronized (this.lock) {
                    this.exception = exception;
                }
                // Returning false ends the decode thread after a failure.
                return false;
            }
        }
        synchronized (this.lock) {
            // A flush during decode makes this output stale, so it is released instead of queued;
            // outputs carrying the Integer.MIN_VALUE flag are also released.
            if (this.flushed) {
                dequeuedOutputBuffer.release();
            }
            else if (dequeuedOutputBuffer.hasFlag(Integer.MIN_VALUE)) {
                dequeuedOutputBuffer.release();
            }
            else {
                ((ArrayDeque) this.queuedOutputBuffers).addLast(dequeuedOutputBuffer);
            }
            // After c() is called on it, the input buffer is pushed back onto the free stack.
            decoderInputBuffer.c();
            final I[] availableInputBuffers = this.availableInputBuffers;
            final int availableInputCount = this.availableInputCount;
            this.availableInputCount = availableInputCount + 1;
            availableInputBuffers[availableInputCount] = (I) decoderInputBuffer;
            return true;
        }
    }

    @Override
    @Nullable
    public final Object dequeueInputBuffer() throws DecoderException {
        synchronized (this.lock) {
            final SubtitleDecoderException pendingException = this.exception;
            if (pendingException != null) {
                throw pendingException;
            }
            Assertions.checkState(this.dequeuedInputBuffer == null);
            I dequeuedInputBuffer;
            // Returns null when no free input buffer is left, and records that null as the held
            // buffer.
            if (this.availableInputCount == 0) {
                dequeuedInputBuffer = null;
            }
            else {
                final I[] availableInputBuffers = this.availableInputBuffers;
                this.availableInputCount = this.availableInputCount - 1;
                dequeuedInputBuffer = availableInputBuffers[this.availableInputCount];
            }
            this.dequeuedInputBuffer = dequeuedInputBuffer;
            return dequeuedInputBuffer;
        }
    }

    @Override
    @Nullable
    public final Object dequeueOutputBuffer() throws DecoderException {
        synchronized (this.lock) {
            final SubtitleDecoderException pendingException = this.exception;
            if (pendingException != null) {
                throw pendingException;
            }
            // Outputs are handed out in the order they were decoded.
            if (this.queuedOutputBuffers.isEmpty()) {
                return null;
            }
            return (O) this.queuedOutputBuffers.removeFirst();
        }
    }

    /**
     * Returns the held input and all queued inputs to the free stack and releases every queued
     * output; an input that is being decoded right now is handled by decodeLoop through the
     * flushed flag.
     */
    @Override
    public final void flush() {
        synchronized (this.lock) {
            this.flushed = true;
            final DecoderInputBuffer dequeuedInputBuffer = (I) this.dequeuedInputBuffer;
            if (dequeuedInputBuffer != null) {
                dequeuedInputBuffer.c();
                final I[] availableInputBuffers = this.availableInputBuffers;
                final int availableInputCount = this.availableInputCount;
                this.availableInputCount = availableInputCount + 1;
                availableInputBuffers[availableInputCount] = (I) dequeuedInputBuffer;
                this.dequeuedInputBuffer = null;
            }
            while (!this.queuedInputBuffers.isEmpty()) {
                final DecoderInputBuffer decoderInputBuffer = (I) this.queuedInputBuffers.removeFirst();
                decoderInputBuffer.c();
                final I[] availableInputBuffers2 = this.availableInputBuffers;
                final int availableInputCount2 = this.availableInputCount;
                this.availableInputCount = availableInputCount2 + 1;
                availableInputBuffers2[availableInputCount2] = (I) decoderInputBuffer;
            }
            while (!this.queuedOutputBuffers.isEmpty()) {
                ((DecodedBuffer) this.queuedOutputBuffers.removeFirst()).release();
            }
        }
    }

    /**
     * Sets released and wakes the decode thread, then waits for it to finish; an interrupt during
     * the wait is restored on the calling thread rather than thrown.
     */
    @Override
    public final void release() {
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        }
        catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
}
