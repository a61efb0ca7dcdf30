/*
 * Adapts an Android Handler to the HandlerWrapper interface, wrapping each obtained Message in a
 * holder taken from a process-wide pool. A holder's life runs from an obtainMessage call until
 * sendToTarget or sendMessageAtFrontOfQueue sends it. Both of those clear the holder's message and
 * return it to the pool. All other methods pass straight through to the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class PooledHandlerWrapper implements HandlerWrapper {

    public final Handler handler;

    public PooledHandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    // Recycled message holders, kept up to 50 entries
    public static final ArrayList messagePool = new ArrayList<>(50);

    public static PooledMessage obtainPooledMessage() {
        ArrayList arrayList = messagePool;
        PooledMessage pooledMessage;
        // The pool is shared by every wrapper, so all access locks on the list itself.
        synchronized (arrayList) {
            if (arrayList.isEmpty()) {
                pooledMessage = new PooledMessage();
            } else {
                // Taking from the end avoids shifting the remaining elements.
                pooledMessage = (PooledMessage)arrayList.remove(arrayList.size() - 1);
            }
        }
        return pooledMessage;
    }

    @Override
    public Looper getLooper() {
        return this.handler.getLooper();
    }

    @Override
    public PooledMessage obtainMessage(int i) {
        PooledMessage m = obtainPooledMessage();
        m.message = handler.obtainMessage(i);
        return m;
    }

    @Override
    public PooledMessage obtainMessage(int i, @Nullable Object obj) {
        PooledMessage m = obtainPooledMessage();
        m.message = handler.obtainMessage(i, obj);
        return m;
    }

    @Override
    public PooledMessage obtainMessageWithArgs(int i, int i2) {
        PooledMessage m = obtainPooledMessage();
        // The what code is always 1 here, with i and i2 becoming arg1 and arg2.
        m.message = handler.obtainMessage(1, i, i2);
        return m;
    }

    @Override
    public boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    @Override
    public boolean sendMessageAtFrontOfQueue(HandlerWrapper.PendingMessage c) {
        PooledMessage pooledMessage = (PooledMessage) c;
        boolean sent = handler.sendMessageAtFrontOfQueue(pooledMessage.message);
        // The holder is recycled right after sending, so callers must not use it again.
        pooledMessage.recycle();
        return sent;
    }

    @Override
    public void removeMessages(int i) {
        this.handler.removeMessages(i);
    }

    @Override
    public boolean sendEmptyMessage(int i) {
        return this.handler.sendEmptyMessage(i);
    }

    @Override
    public boolean sendMessageAtTime(long j) {
        // Sends an empty message with what 2 at the given uptime in milliseconds.
        return this.handler.sendEmptyMessageAtTime(2, j);
    }

    @Override
    public boolean isReady() {
        // Reports whether a message with what 0 is still queued.
        return this.handler.hasMessages(0);
    }

    @Override
    public void release() {
        // A null token removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
    }

    public static final class PooledMessage implements HandlerWrapper.PendingMessage {
        @Nullable
        public Message message;

        public void recycle() {
            // Clearing the message first keeps a pooled holder from pointing at a Message already
            // given to the queue.
            this.message = null;
            ArrayList arrayList = messagePool;
            synchronized (arrayList) {
                // Once 50 holders are pooled, further ones are not kept.
                if (arrayList.size() < 50) {
                    arrayList.add(this);
                }
            }
        }

        public void sendToTarget() {
            Message message = this.message;
            // Must be called once per obtained holder, before recycle clears the message.
            message.sendToTarget();
            this.recycle();
        }
    }
}
