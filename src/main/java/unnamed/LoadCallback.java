/*
 * Two-argument callback whose behavior depends on kind. Kind 0 saves a list under a string key
 * into the store of the target holder. Every other kind passes a frame layout, a banner and its
 * creation error to a helper named e and returns its result.
 */
package unnamed;

import android.widget.FrameLayout;

import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoSamplesKt;

import java.util.List;

public final class LoadCallback implements Function2 {
    public final Object target;
    public final int kind;

    public LoadCallback(Object target, int kind) {this.target = target;
        this.kind = kind;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
        case 0:
            String key = (String) arg1;
            List list = (List) arg2;

            ((ItemsHolder) target).store.save((Iterable) list, key);
            return Unit.INSTANCE;
        default:
            Banner banner = (Banner) arg1;
            MolocoAdError.AdCreateError adCreateError = (MolocoAdError.AdCreateError) arg2;
            FrameLayout frameLayout = (FrameLayout) target;
            return MolocoSamplesKt.e(frameLayout, banner, adCreateError);
    }
        }
}
