/*
 * A one-argument Kotlin function whose effect depends on kind. Every kind returns Unit, and only
 * kind 1 acts on its payload.
 */
package unnamed;

import android.os.CancellationSignal;

/**
 * Kind 1 cancels a signal when a Throwable arrives.
 */
public final class DiagnosticEventFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object payload;

    public DiagnosticEventFunction(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.payload;
        switch (i) {
            case 1:
                // The payload must be a CancellationSignal, and the argument is cast to Throwable,
                // so a non-Throwable argument throws ClassCastException before cancel runs.
                CancellationSignal signal = (CancellationSignal) obj2;
                Throwable it = (Throwable) obj;
                signal.cancel();
                return kotlin.Unit.INSTANCE;
        }
        // Any kind other than 1 has no effect and still returns Unit.
        return kotlin.Unit.INSTANCE;
    }
}
