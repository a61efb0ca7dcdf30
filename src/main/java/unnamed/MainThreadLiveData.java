/*
 * A StateLiveData whose setValueOnMainThread hands a value from any thread to the main thread
 * through the shared task executor.
 */
package unnamed;

import android.os.Looper;

public class MainThreadLiveData<T> extends StateLiveData<T> {

    public MainThreadLiveData() {}

    public final void setValueOnMainThread(LiveState.Value value) {
        // a task is posted only when no value was pending
        boolean wasInactive = false;
        synchronized (mDataLock) {
            if (mPendingData == NOT_SET) {
                wasInactive = true;
            }
            // A later call before the posted task runs only overwrites the pending value, so the
            // main thread sees the latest one.
            mPendingData = value;
        }
        if (!wasInactive) {
            return;
        }
        ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
        Runnable postValueRunnable = mPostValueRunnable;
        DefaultTaskExecutor delegate = executor.delegate;
        // The handler is created lazily and checked again under the lock, so concurrent callers
        // create just one.
        if (delegate.mainHandler == null) {
            Object lock = delegate.lock;
            synchronized (lock) {
                if (delegate.mainHandler == null) {
                    delegate.mainHandler = DefaultTaskExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        delegate.mainHandler.post(postValueRunnable);
    }

    public MainThreadLiveData(Object value) {
        super(value);
    }
}
