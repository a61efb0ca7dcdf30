/*
 * Executor that hands every submitted task to AppLovinSdkUtils.runOnUiThread instead of running it
 * directly.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdkUtils;

import java.util.concurrent.Executor;

public final class MainThreadExecutor2 implements Executor {

    @Override
    public final void execute(Runnable runnable) {
        AppLovinSdkUtils.runOnUiThread(runnable);
    }
}
