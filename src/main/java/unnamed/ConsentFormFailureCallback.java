/*
 * One object serves as two unrelated callbacks, and each method reads the same two stored fields
 * as different types. a() reads key as a String and context as a Context and returns a lookup
 * result. The form-load failure listener forwards both fields, cast to other types, with the error
 * to a static handler.
 */
package unnamed;

import android.content.Context;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormFailureCallback implements UserMessagingPlatform.OnConsentFormLoadFailureListener, com.my.tracker.obfuscated.f2 {
    public final Object key;
    public final Object context;

    public ConsentFormFailureCallback(Object key, Object context) {
        this.key = key;
        this.context = context;
    }

    @Override
    public Object a() {
        String key = (String) this.key;
        return com.my.tracker.obfuscated.t2.a((Context) this.context, key);
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        com.applovin.impl.privacy.cmp.a.a((com.applovin.impl.privacy.cmp.a) this.key,
                (com.applovin.impl.privacy.cmp.a.a_2) this.context,
                error);
    }
}
