/*
 * Keeps work off the Android main thread. runOffMainThread hands a block to the shared ThreadPool
 * executor when called on the main looper and otherwise runs it inline on the calling thread.
 * isMainThread reports which of the two cases applies.
 */
package com.kwai.network.core;

import android.os.Looper;

import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MainThreadRunner {

  public static final void invokeRunnable(@NotNull final Function0 block) {

    block.getClass();

    block.invoke();
  }

  // on the main thread the block goes to the worker pool, elsewhere it runs directly
  public void runOffMainThread(@NotNull final Function0<Unit> block) {

    block.getClass();

    ExecutorService executor = ThreadPool.executor;

    if (Looper.myLooper() == Looper.getMainLooper()) {

      // The Future returned by submit is not kept, so an exception thrown by the block on the
      // worker is held in that Future and never reaches the caller.
      executor.submit(new Runnable() {

        @Override
        public void run() {
          invokeRunnable(block);
        }
      });
    } else {

      block.invoke();
    }
  }

  public boolean isMainThread() {
    final ExecutorService workers = ThreadPool.executor;
    // A thread without a Looper gets null from myLooper, so it counts as off the main thread.
    return (Looper.myLooper() == Looper.getMainLooper());
  }
}
