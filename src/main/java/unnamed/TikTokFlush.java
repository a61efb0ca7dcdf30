/*
 * Runnable that calls TTAppEventLogger.d() each time it runs.
 */
package unnamed;

import com.tiktok.appevents.TTAppEventLogger;

public final class TikTokFlush implements Runnable {
 @Override
 public void run() {
  TTAppEventLogger.d();
 }
}
