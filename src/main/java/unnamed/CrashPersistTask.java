/*
 * Runs TTCrashHandler.persistToFile on whichever thread executes this task.
 */
package unnamed;

import com.tiktok.appevents.TTCrashHandler;

public final class CrashPersistTask implements Runnable {
    @Override
    public final void run() {
        TTCrashHandler.persistToFile();
    }
}
