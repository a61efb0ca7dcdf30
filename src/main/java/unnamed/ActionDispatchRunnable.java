/*
 * Runnable that routes by opcode to one call on the stored target: 0 binds products on a
 * PayWallFragment, 1 hands the target to a static logger routine, anything else goes to the
 * default.
 */
package unnamed;

import com.tiktok.appevents.TTAppEventLogger;

public final class ActionDispatchRunnable implements Runnable {
    public final int opcode;
    public final Object target;


    public ActionDispatchRunnable(Object object,int opcode ) {
        this.opcode = opcode;
        this.target = object;
    }

    @Override
    public void run() {
        switch (this.opcode) {
            case 0:
                ((PayWallFragment)this.target).bindProductsToViews();
                return ;
            case 1:
                TTAppEventLogger.j((TTAppEventLogger)this.target);
                return ;
            default:
                // Every opcode other than 0 and 1 lands here, so the target must then be a yads.fn
                // or the cast fails.
                yads.fn.c((yads.fn)this.target);

        }
    }

}
