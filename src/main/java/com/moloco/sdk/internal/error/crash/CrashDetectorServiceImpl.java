/*
 * Installs a CrashUncaughtExceptionHandler as the process-wide default uncaught-exception handler,
 * and keeps the handler it replaces in previousHandler. register switches to the main dispatcher
 * and swaps the handler there, suspending its caller until the swap has run. The constructor pairs
 * the given config with a CrashReportOutcomeRecorder built around the registry's metrics recorder.
 */
package com.moloco.sdk.internal.error.crash;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.acm.recorder.RecorderRegistry;

import unnamed.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import unnamed.MainDispatcherLoader;
import unnamed.MainDispatchers;
import unnamed.ResultsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

/* compiled from: CrashDetectorService.kt */
public final class CrashDetectorServiceImpl implements CrashDetectorService {
    @NotNull
    public final CrashDetectorConfig config;

    @NotNull
    public final CrashReportOutcomeRecorder recorder;

    /**
     * Default handler seen at install time; null until register has run, and still null afterwards
     * if no default handler had been set.
     */
    @Nullable
    public Thread.UncaughtExceptionHandler previousHandler;

    public CrashDetectorServiceImpl(CrashDetectorConfig config) {
        // Reads the registry's recorder once, at construction, so later changes to the registry do
        // not reach this instance.
        MetricsRecorder acmRecorder = RecorderRegistry.instance.getRecorder();
        CrashReportOutcomeRecorder recorder = new CrashReportOutcomeRecorder(acmRecorder);

        this.config = config;
        this.recorder = recorder;
    }


    @Override
    @Nullable
    public final Object register(@NotNull Continuation<? super Unit> continuation) {
        CoroutineContext coroutineContext = MainDispatchers.context;

        // Installs this service as the default uncaught exception handler, once, on the main dispatcher.
        @DebugMetadata(c = "com.moloco.sdk.internal.error.crash.CrashDetectorServiceImpl$register$2", f = "CrashDetectorService.kt", l = {}, m = "invokeSuspend")
        final class RegisterLambda extends SuspendLambda implements Function2 {
            public RegisterLambda(Continuation<? super RegisterLambda> continuation2) {
                // Arity 2 matches the two arguments withContext supplies: the coroutine scope and
                // the continuation.
                super(2, (Continuation) continuation2);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
                // Each run gets a fresh lambda instance, so no state carries over between runs.
                return (Continuation<Unit>) (Continuation) new RegisterLambda((Continuation) continuation2);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((RegisterLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                // Rethrows if the value this step resumes with is a failure.
                ResultsKt.throwOnFailure(obj);
                CrashDetectorServiceImpl crashDetectorServiceImpl = CrashDetectorServiceImpl.this;
                // The null check keeps a handler already recorded from being replaced by this
                // service's own handler on a repeat register.
                if (crashDetectorServiceImpl.previousHandler == null) {
                    crashDetectorServiceImpl.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(new CrashUncaughtExceptionHandler(crashDetectorServiceImpl));
                }
                return Unit.INSTANCE;
            }
        }

        // withContext runs the lambda on the main dispatcher and returns either its result or
        // COROUTINE_SUSPENDED.
        Object obj = BuildersKt.withContext(MainDispatcherLoader.dispatcher, new RegisterLambda(null), continuation);
        // Passes the suspension marker back so the caller suspends too; any other result is
        // reported as Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
