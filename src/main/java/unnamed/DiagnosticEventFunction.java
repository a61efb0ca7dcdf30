package unnamed;

import android.os.CancellationSignal;

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass;

/**
 * Kind 0 handles a diagnostic event, 1 cancels a signal when a Throwable arrives, and others
 * delegate with a string.
 */
public final class DiagnosticEventFunction implements Function1 {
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
            case 0:
                return AndroidDiagnosticEventRepository.c((AndroidDiagnosticEventRepository) obj2, (DiagnosticEventRequestOuterClass.DiagnosticEvent) obj);
            case 1:
                CancellationSignal signal = (CancellationSignal) obj2;
                Throwable it = (Throwable) obj;
                // Cancels whatever the cause; the Throwable itself is never read.
                signal.cancel();
                return Unit.INSTANCE;
            default:
                return yads.lo1.a((yads.lo1) obj2, (String) obj);
        }
    }
}
