/*
 * Keeps a one-second tick going on its Looper. Each handled message posts a fresh message one
 * second later, so a single initial send starts a loop that repeats for as long as messages keep
 * being handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class RepeatingTickHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        sendMessageDelayed(obtainMessage(), 1000L);
    }

    public RepeatingTickHandler(Looper looper) {
        super(looper);
    }
}
