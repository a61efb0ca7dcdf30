/*
 * A Function0 that opens one of two dialogs by variant. Variant 0 logs a settings event and shows
 * the language selector over MainActivity's content. Variant 1 shows the action dialog from a
 * MemoryAnalysisFragment's host activity. Both pass the same 150L and 50L values and false, and
 * other variants do nothing.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class MainActivityDispatchingTask implements kotlin.jvm.functions.Function0 {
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
                Analytics.getInstance().logEvent("settings_dialog_language_btn_x");
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.languageSelectorDialog, 50L, false);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                MainActivity hostActivity = ((MemoryAnalysisFragment) target).getMainActivity();
                // When getMainActivity returns null, the dialog is skipped and Unit is still
                // returned.
                if (hostActivity != null) {
                    int contentId = R.id.content;
                    hostActivity.showDialog(150L, contentId, R.id.actionDialog, 50L, false);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
