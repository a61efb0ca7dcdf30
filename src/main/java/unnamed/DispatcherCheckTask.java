/*
 * Supplier with four cases. Case 0 does nothing, case 1 tries to build a coroutine scope on the
 * main dispatcher, case 2 fires the static StaticAdActivity.h callback when one is set, and other
 * indexes delegate to yads.gm2.f.
 */
package unnamed;

import android.util.Log;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;

public final class DispatcherCheckTask implements Function0 {
    public final int caseIndex;


    public DispatcherCheckTask(int caseIndex) {
        this.caseIndex = caseIndex;
    }


    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: return Unit.INSTANCE;
            case 1: {
                Object result;

                // Any Throwable raised while creating the scope is caught and kept as a Result
                // failure instead of propagating.
                try {
                    CoroutineContext context = MainDispatchers.context;
                    result = CoroutineScopeKt.create(MainDispatcherLoader.dispatcher);
                } catch (Throwable error) {
                    result = new Result.Failure(error);
                }

                Throwable failure;
                if ((failure = Result.exceptionOrNull(result)) != null) {
                    // The warning is logged only when the e.d flag is set, and without that flag
                    // the failure passes without a log.
                    if (com.moloco.sdk.acm.services.e.d) {
                        Log.w("ACM", "Main dispatcher unavailable [process=" + com.moloco.sdk.acm.services.e.b + "]; logger listeners disabled", failure);
                    }
                }
                // A failure becomes null, so callers receive either a scope or null and must
                // handle the null case.
                if (result instanceof Result.Failure) {
                    result = null;
                }

                return (CoroutineScope) result;
            }
            case 2: {
                Function0<Unit> callback = StaticAdActivity.h;
                if (callback != null) {
                    callback.invoke();
                }

                return Unit.INSTANCE;
            }
            default: return yads.gm2.f();
        }
    }
}
