/*
 * Contract for wrapping a message handler: obtaining and sending messages by what code with
 * optional arguments or payload, posting runnables, dispatching callbacks, flushing and release.
 * Obtained messages come back as DefaultHandlerWrapper.HandlerMessage.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface HandlerWrapper {

  interface MessageCallback {
  }

  boolean isReady();

  void release();

  boolean sendEmptyMessageAtTime(long token);

  boolean dispatchCallback(MessageCallback callback);

  void flush();

  DefaultHandlerWrapper.HandlerMessage obtainMessage(int what);

  DefaultHandlerWrapper.HandlerMessage obtainMessage(int what, int arg1, int arg2);

  DefaultHandlerWrapper.HandlerMessage obtainMessage(int what, @Nullable Object message);

  boolean post(Runnable runnable);

  boolean sendEmptyMessage(int what);
}
