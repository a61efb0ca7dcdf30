/*
 * Callable that opens a raw resource through the given Context and passes the stream to
 * AssetStreamLoader. It returns either the loader's result or an ErrorResult.
 */
package com.kwai.network.core;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class BaseFragment4 implements Callable {
    public final Context context;
    public final int rawResId;

    public BaseFragment4(Context context, int rawResId) {
        this.context = context;
        this.rawResId = rawResId;
    }

    @Override
    public Object call() {
        try {
            final Context context = this.context;
            final int rawRes = this.rawResId;
            final InputStream is = context.getResources().openRawResource(rawRes);
            // Resource id 42 gives the key "rawRes_42", so each resource gets its own key.
            final String cacheKey = "rawRes_" + rawRes;
            return AssetStreamLoader.load(is, cacheKey, true);
        } catch (Resources.NotFoundException e) {
            // A missing resource is returned wrapped as a value, not thrown to the caller.
            return new ErrorResult<>(e);
        }
    }
}
