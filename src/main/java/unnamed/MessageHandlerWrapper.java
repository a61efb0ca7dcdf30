/*
 * Declares the operations of a message-handling wrapper bound to a Looper. They cover obtaining
 * pooled messages by an int code, posting runnables, sending or removing messages, checking
 * readiness, and releasing the wrapper.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

public interface MessageHandlerWrapper {

    /**
     * Callback declares no methods; here it serves only as the argument type that hasCallback
     * checks.
     */
    public interface Callback {
    }

    boolean hasCallback(Callback callback);

    Looper getLooper();

    PooledHandlerWrapper.PooledMessage obtainMessage(int i);

    PooledHandlerWrapper.PooledMessage obtainMessage(int i, @Nullable Object obj);

    PooledHandlerWrapper.PooledMessage obtainMessageWithArgs(int i, int i2);

    boolean post(Runnable runnable);

    void release();

    void removeMessages(int i);

    boolean sendEmptyMessage(int i);

    boolean sendMessageAtTime(long j);

    boolean isReady();
}
