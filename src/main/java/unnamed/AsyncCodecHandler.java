/*
 * Message handler that performs MediaCodec input queueing for a CodecBufferEnqueuer on the looper
 * it was created with. Message 0 queues a plain input buffer, 1 queues a secure buffer with crypto
 * info, 2 opens the enqueuer's condition, and any other code is recorded as an error. Failures are
 * never thrown from here; they are stored in the enqueuer's pending exception reference. Each
 * parameter object taken from a message goes back into the shared static pool once it has been
 * used.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodecHandler extends Handler {
    public final CodecBufferEnqueuer owner;

    public AsyncCodecHandler(CodecBufferEnqueuer enqueuer, Looper looper) {
        super(looper);
        this.owner = enqueuer;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        CodecBufferEnqueuer enqueuer = this.owner;
        enqueuer.getClass();
        int what = message.what;
        // Stays null for message 2 and unknown codes, which carry no parameters to recycle.
        CodecBufferEnqueuer.MessageParams params = null;
        if (what == 0) {
            params = (CodecBufferEnqueuer.MessageParams) message.obj;
            int index = params.index;
            int size = params.size;
            long presentationTimeUs = params.presentationTimeUs;
            int flags = params.flags;
            try {
                enqueuer.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
            } catch (RuntimeException e) {
                AtomicReference<RuntimeException> pending = enqueuer.pendingRuntimeException;
                // Only the first error is kept.
                while (!pending.compareAndSet(null, e) && pending.get() == null) {
                }
            }
        } else if (what == 1) {
            params = (CodecBufferEnqueuer.MessageParams) message.obj;
            int index = params.index;
            MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
            long presentationTimeUs = params.presentationTimeUs;
            int flags = params.flags;
            try {
                Object lock = CodecBufferEnqueuer.QUEUE_LOCK;
                synchronized (lock) {
                    // Secure queueing is serialized across every enqueuer by the static
                    // QUEUE_LOCK.
                    enqueuer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                }
            } catch (RuntimeException e) {
                AtomicReference<RuntimeException> pending = enqueuer.pendingRuntimeException;
                while (!pending.compareAndSet(null, e) && pending.get() == null) {
                }
            }
        } else if (what == 2) {
            // Messages run in order, so opening the condition here means all queue requests sent
            // before it have been handled.
            enqueuer.condition.open();
        } else {
            AtomicReference<RuntimeException> pending = enqueuer.pendingRuntimeException;
            // The exception message is just the code, so an unexpected what of 7 records "7".
            IllegalStateException e = new IllegalStateException(String.valueOf(what));
            while (!pending.compareAndSet(null, e) && pending.get() == null) {
            }
        }
        if (params != null) {
            ArrayDeque<CodecBufferEnqueuer.MessageParams> pool = CodecBufferEnqueuer.MESSAGE_PARAMS_POOL;
            synchronized (pool) {
                pool.add(params);
            }
        }
    }
}
