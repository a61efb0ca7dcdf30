package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

/**
 * The variant selects the action, and the target must match the chosen branch's cast. Variants 0
 * and 1 open dialogs and return Unit.
 */
public final class MainActivityDispatchingTask implements NoArgFunction {
    public final int variant;
    public final Object target;

    public MainActivityDispatchingTask(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                int marker = MainActivity.INSTANCE_MARKER;
                // The close tap is logged before the language selector opens over
                // mainActivityContent.
                Analytics.getInstance().logEvent("settings_dialog_language_btn_x");
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.languageSelectorDialog, 50L, false);
                return Unit.INSTANCE;
            }
            case 1: {
                MainActivity hostActivity = ((MemoryAnalysisFragment) target).getHostActivity();
                // Without a host activity the dialog is skipped and Unit is still returned.
                if (hostActivity != null) {
                    int contentId = R.id.content;
                    int marker = MainActivity.INSTANCE_MARKER;
                    hostActivity.showDialog(150L, contentId, R.id.actionDialog, 50L, false);
                }
                return Unit.INSTANCE;
            }
            case 2:
                return ServiceProvider.S2((ServicesRegistry) target);
            case 3:
                return yads.bx2.j((yads.bx2) target);
            case 4:
                return yads.po0.J((yads.po0) target);
            default:
                return yads.rd0.a((yads.rd0) target);
        }
    }
}
