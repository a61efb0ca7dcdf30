/*
 * Handles the trust button on a dangerous-apps category. It logs an analytics event tagged with
 * the category name and asks the main activity to show the app details dialog in its main content
 * container. It then runs the supplied callback.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.Collections;

public final class TrustCategoryClickAction implements Function0 {
    public final DangerAppItem category;
    public final MainActivity activity;
    public final Action callback;

    public TrustCategoryClickAction(DangerAppItem category, MainActivity activity, Action callback) {
        this.category = category;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int activityFlag = MainActivity.ACTIVITY_FLAG;
        // With a null category, the logged value is the text "null", because String.valueOf turns
        // a null reference into that string.
        Analytics.getInstance().logEvent("dapps_category_btn_trust", Collections.singletonMap("category", String.valueOf(this.category != null ? this.category.categoryName : null)));
        int containerId = R.id.mainActivityContent;
        int detailViewId = R.id.dangerousAppsAppDetailsDialog;

		MainActivity mainActivity = this.activity;
		mainActivity.showDialog(150L, containerId, detailViewId, 50L, false);

		// The callback runs as soon as showDialog returns, and invoke then returns Unit.
		this.callback.invoke();
        return Unit.INSTANCE;
    }
}
