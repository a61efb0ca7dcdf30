/*
 * Handles the two popup actions for an ad's advertiser link, which each action reads from the
 * video manager's j field through getExt().getAboutAdvertiserLink(). Copy puts the link on the
 * clipboard and shows a short toast. Advertiser click opens the link with a VIEW intent. Both
 * actions run only while the weakly held activity is present and not finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tp.adx.sdk.InnerMediaVideoMgr;

import java.lang.ref.WeakReference;

public final class AdvertiserLinkCallback implements PopupMoreWindow.Listener {
    public final InnerMediaVideoMgr videoManager;
    /**
     * The weak reference does not keep the activity alive, so get() may return null once the
     * activity has been collected.
     */
    public final WeakReference activityRef;

    public AdvertiserLinkCallback(InnerMediaVideoMgr videoManager, WeakReference weakReference) {
        this.videoManager = videoManager;
        this.activityRef = weakReference;
    }

    @Override
    public final void onCopyClick() {
        if (this.activityRef.get() != null && !((Activity) this.activityRef.get()).isFinishing()) {
            ClipboardHelper.copyText((Context) this.activityRef.get(), (this.videoManager.j).getExt().getAboutAdvertiserLink());
            Toast.makeText((Context) this.activityRef.get(), "Copy to clipboard successful!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAdvertiserClick() {
        if (this.activityRef.get() != null && !((Activity) this.activityRef.get()).isFinishing()) {
            Context context = (Context) this.activityRef.get();
            String aboutAdvertiserLink = (this.videoManager.j).getExt().getAboutAdvertiserLink();
            try {
                // A null or empty link skips the launch. Any throwable from parsing the URI or
                // starting the activity, such as having no app to handle it, is swallowed.
                if (!TextUtils.isEmpty(aboutAdvertiserLink)) {
                    Uri uri = Uri.parse(aboutAdvertiserLink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Throwable e) {
            }
        }
    }
}
