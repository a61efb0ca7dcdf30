/*
 * A single callback type that runs one of seven actions picked by the type code, casting the
 * target to the type that action needs. Code 0 refreshes the big-files adapter and code 2 sends
 * the TECHNICAL_BYPASS launch source to a result handler; both return Unit. Code 4 extracts the
 * path and query from a parsed URL. The remaining codes return the result of a static call on the
 * target.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class SwitchInvoker3 implements NoArgCallback {
    public final int type;
    public final Object target;

    public SwitchInvoker3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((BigFilesFragment) target).refreshAdapter();
                return UnitValue.INSTANCE;
            case 1:
                return HandleInvocationsFromAdViewer.V((HandleInvocationsFromAdViewer) target);
            case 2:
                ResultHandler handler = (ResultHandler) target;
                int instanceCount = MainActivity.instanceCount;
                handler.invoke(MainActivity.LaunchSource.TECHNICAL_BYPASS);
                return UnitValue.INSTANCE;
            case 3:
                return ServiceProvider.y2((ServicesRegistry) target);
            case 4:
                // Path and query of the URL: from the first '/' after "scheme://" up to the fragment
                ParsedUrl url = (ParsedUrl) target;
                String str = url.urlString;
                // The search starts just after the scheme name and "://", at index 8 for https. If
                // no '/' follows, the result is an empty string.
                int pathStart = StringUtils2.indexOfChar(str, '/', url.protocol.name.length() + 3, 4);
                if (pathStart == -1) {
                    return "";
                }
                int fragmentStart = StringUtils2.indexOfChar(str, '#', pathStart, 4);
                return fragmentStart == -1 ? str.substring(pathStart) : str.substring(pathStart, fragmentStart);
            case 5:
                return yads.bx2.O1((yads.bx2) target);
            default:
                return yads.po0.A((yads.po0) target);
        }
    }
}
