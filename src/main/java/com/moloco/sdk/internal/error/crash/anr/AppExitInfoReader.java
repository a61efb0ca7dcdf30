/*
 * Reads the app's historical process exit records from ActivityManager and copies what the ANR
 * scan needs into one ExitInfo per record, opening each record's trace stream at once. The
 * platform API behind it exists only from level 30, so callers check sdkIntProvider first.
 */
package com.moloco.sdk.internal.error.crash.anr;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CollectionSizes;
import unnamed.ConstantOrSdkProvider;
import unnamed.EmptyList;
import unnamed.ExitInfoProvider;
import kotlin.jvm.functions.Function0;

public final class AppExitInfoReader {

    @NotNull
    public final Function0<Integer> sdkIntProvider;

    @NotNull
    public final Context context;

    public AppExitInfoReader(Context context) {
        ConstantOrSdkProvider sdkProvider = new ConstantOrSdkProvider(1);

        this.context = context;
        this.sdkIntProvider = sdkProvider;
    }

    public final List getExitInfos() {
        // If the activity service is missing or is not an ActivityManager, an empty list is
        // returned rather than an error.
        Object serviceManager = context.getSystemService("activity");
        ActivityManager systemService = null;
        if (serviceManager instanceof ActivityManager) {
            systemService = (ActivityManager) serviceManager;
        }
        if (systemService == null) {
            return EmptyList.INSTANCE;
        } else {
            Iterable<?> items = ExitInfoProvider.getHistoricalExitReasons(systemService);
            Iterable<?> exitInfos = items;
            ArrayList<ExitInfo> list = new ArrayList<ExitInfo>(CollectionSizes.collectionSizeOrDefault(exitInfos, 10));
            
            for (Object it : exitInfos) {
                ApplicationExitInfo infoObj = (ApplicationExitInfo) it;
                list.add(new ExitInfo(
                    infoObj.getReason(),
                    infoObj.getTimestamp(),
                    infoObj.getImportance(),
                    infoObj.getDescription(),
                    getTraceSafely(infoObj)
                ));
            }
            return list;
        }
    }

    @Nullable
    private InputStream getTraceSafely(@NotNull ApplicationExitInfo info) {
        try {
            return info.getTraceInputStream();
        } catch (Throwable e) {
            return null;
        }
    }
}
