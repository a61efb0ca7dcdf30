/*
 * Handles the copy and open callbacks of an about-advertiser dialog, using the advertiser link
 * read from the inner activity's ext data. Both callbacks get the activity through a weak
 * reference and do nothing if it has been collected or is finishing. Copying puts the link on the
 * clipboard and shows a short toast. Opening sends a view intent for the link.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tp.adx.sdk.ui.InnerActivity;

import java.lang.ref.WeakReference;

public final class AdvertiserLinkActions implements AboutAdvertiserDialog.AboutLinkCallback {
    public final InnerActivity innerActivity;
    public final WeakReference activityRef;

    public AdvertiserLinkActions(InnerActivity innerActivity, WeakReference activityRef) {
        this.innerActivity = innerActivity;
        this.activityRef = activityRef;
    }

    @Override
    public void onCopyClick() {
        Activity act = (Activity) activityRef.get();
        // Skips the action once the activity is gone or finishing, so no toast or intent is aimed
        // at a dying window.
        if (act!=null && !act.isFinishing()){
            ClipboardUtils.copyToClipboard(act, innerActivity.c.getExt().getAboutAdvertiserLink());
            Toast.makeText(act, "Copy to clipboard successful!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdvertiserClick() {
        Activity act = (Activity) activityRef.get();
        if (act!=null && !act.isFinishing()) {
            actionOpenUrl(act, innerActivity.c.getExt().getAboutAdvertiserLink());
        }
    }

    private void actionOpenUrl(Context context, String url) {
        try {
            // A null or empty link starts nothing.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setData(uri);
                // NEW_TASK starts the viewer in its own task. Any Throwable from parsing or
                // starting the intent is caught, so the click then has no effect.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable t) {
        }
    }
}
