/*
 * Defers one of three fixed calls until the Runnable is executed, choosing the call by id. Each
 * case casts target, arg1 and arg2 to the types its call expects. The values given to the
 * constructor must therefore fit the id, or run throws ClassCastException.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabsSession;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.List;

public final class DispatchRunnable14 implements Runnable {
    public final Object arg1;
    public final int id;
    public final Object target;
    public final Object arg2;


    public DispatchRunnable14(final int id, final Object target, Object arg1, Object arg2) {
        this.id = id;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;

    }

    @Override
    public final void run() {
        switch (id){

            case 0 :{
                ConfigGetParameterHandler.a((BiConsumer) target, (String)arg1,(ConfigContainer)arg2 );
                break;
            }

            case 1 :{
                yads.dp.a((yads.dp) target, ((yads.g8)arg1), (yads.b60)arg2);
                break;
            }

            // Every id other than 0 and 1 lands here, including negative ids.
            default :{
                com.applovin.impl.g1.a((com.applovin.impl.g1) target, (List)arg1, (CustomTabsSession)arg2);
            }
        }


    }
}
