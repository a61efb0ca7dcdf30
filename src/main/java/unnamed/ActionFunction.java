package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.app.App;

/**
 * Runs one of several actions on target, chosen by kind; target must have the type the chosen case
 * casts to, or a ClassCastException follows.
 */
public final class ActionFunction implements bq2 {
    public final int kind;
    public final Object target;

    public ActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int id = kind;
        int fallback = 0;
        Object obj2 = target;
        switch (id) {
            case 0:
                {
                    Context context = ((PrivacyFragment) obj2).getSafeContext();
                    pn4<Boolean> activeState = App.appActiveState;
                    // Starting a VIEW intent can throw when no activity handles it; the catch
                    // shows a toast instead of crashing.
                    try {
                        AppPrefKey prefKey = AppPrefKey.INSTANCE;
                        Uri uri = Uri.parse("https://vendor.example/terms.html");
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Exception e) {
                        String string = context.getString(R.string.can_t_open_link);
                        // show the toast at most once every two seconds
                        if (System.currentTimeMillis() - showToastOnce.lastShowTime > 2000L) {
                            Toast.makeText(context, string, 0).show();
                            showToastOnce.lastShowTime = System.currentTimeMillis();
                        }
                    }
                    return e67.a;
                }
            case 1:
                ((ScreenShotsFragment) obj2).startSearch();
                return e67.a;
            case 2:
                {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d.a value = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d.a) ((ad6) obj2)
                            .getValue();
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d.a.b dVar = value instanceof com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d.a.b
                            ? (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d.a.b) value
                            : null;
                    // Yields the field only for the b variant; any other value, including null,
                    // gives 0.
                    return dVar != null ? dVar.a : fallback;
                }
            // Every kind other than 0, 1 or 2 lands here.
            default:
                return yads.qb0.a((yads.qb0) obj2);
        }
    }
}
