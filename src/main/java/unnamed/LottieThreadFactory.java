package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
   /**
    * Shared by all factories in the process, so each new factory takes the next pool number.
    */
   public static final AtomicInteger poolNumber = new AtomicInteger(1);
   public final AtomicInteger threadNumber;
   public final ThreadGroup group;
   public final String namePrefix;

   public LottieThreadFactory() {
      threadNumber = new AtomicInteger(1);
      SecurityManager s = System.getSecurityManager();
      // Threads go into the security manager's group when one is installed, and otherwise into the
      // creating thread's group.
      group = (s!=null)? s.getThreadGroup() :
                              Thread.currentThread().getThreadGroup();
      // Names follow a pattern: for example, the first thread of the second factory created is
      // "lottie-2-thread-1".
      namePrefix = "lottie-" + poolNumber.getAndIncrement() + "-thread-";
   }

   @Override
   public Thread newThread(Runnable r) {
      // A stack size of 0 asks for no particular size.
      Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
      t.setDaemon(false);
      t.setPriority(Thread.MAX_PRIORITY);
      return t;
   }
}
