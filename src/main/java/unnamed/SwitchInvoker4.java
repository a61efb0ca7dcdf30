/*
 * A no-argument function whose work depends on kind. Kind 0 logs scan_error_btn_next with flow
 * "junk" and calls trackJunkView on the fragment. Kind 1 returns the child serializers of the
 * descriptor's generated serializer. Kind 2 and every other value pass the target to static
 * helpers and return their results.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.Collections;
import java.util.Map;

import kotlinx.serialization.KSerializer;

public final class SwitchInvoker4 implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchInvoker4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                JunkFragment junkFragment = (JunkFragment) obj;
                Analytics analytics = Analytics.getInstance();
                Map map = Collections.singletonMap("flow", "junk");
                analytics.logEvent("scan_error_btn_next", map);
                junkFragment.trackJunkView();
                return Unit.INSTANCE;
            case 1:
                // A missing generated serializer and a null child array both fall back to
                // SerializerArrays.EMPTY.
                GeneratedSerializer generatedSerializer = ((PluginSerialDescriptor) obj).serializer;
                if (generatedSerializer != null) {
                    KSerializer[] childSerializers = generatedSerializer.childSerializers();
                    if (childSerializers != null) {
                        return childSerializers;
                    }
                }
                return SerializerArrays.EMPTY;
            case 2:
                return ServiceProvider.R1((ServicesRegistry) obj);
        }
        // Kinds outside 0 to 2 reach this line because the switch has no default.
        return yads.bx2.l2((yads.bx2) obj);
    }
}
