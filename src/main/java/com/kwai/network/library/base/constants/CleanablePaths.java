/*
 * Computes the SDK's root storage directory and a debug crash-tag path under it, once, when the
 * class is loaded. The root is StorageUtils.sdkRootPath when that is already set. Otherwise it is
 * the external files dir if external storage is available and the dir is returned, or else the
 * internal files dir, with "kwaiadsdk" appended. The result is written back into
 * StorageUtils.sdkRootPath so that other callers reuse it. SharedPreferencePath only groups name
 * constants.
 */
package com.kwai.network.library.base.constants;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.core.Builders;
import com.kwai.network.core.Logger2;
import com.kwai.network.core.StorageUtils;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import unnamed.Strings;

@Keep
public final class CleanablePaths {


    /**
     * String name constants; the private constructor leaves INSTANCE as the only instance.
     */
    @Keep
    public static final class SharedPreferencePath {

        @NotNull
        public static final String SP_CONFIG = "alliance_sp_config";

        @NotNull
        public static final String SP_SWITCH = "alliance_sp_switch";

        @NotNull
        public static final String SP_NEO_CONFIG = "alliance_sp_neo_config";
        @NotNull
        public static final String SP_DEBUG = "alliance_sp_debug";

        @NotNull
        public static final SharedPreferencePath INSTANCE = new SharedPreferencePath();

        private SharedPreferencePath() {
        }
    }

    @NotNull
    public static final String CACHE_PATH_INIT_CRASH_TAG;
    @NotNull
    public static final CleanablePaths INSTANCE = new CleanablePaths();

    private CleanablePaths() {
    }

    static {
        StringBuilder append = new StringBuilder();
        // The context is used only on the fallback branch. Any exception that escapes this block
        // fails class initialization, and every later use of CleanablePaths then fails too.
        Context context = ServiceManager.getContext();
        String rootPath;
        if (!TextUtils.isEmpty(StorageUtils.sdkRootPath)) {
            rootPath = StorageUtils.sdkRootPath;
        } else {
            boolean externalAvailable = StorageUtils.isExternalStorageAvailable();
            String externalPath = null;
            if (externalAvailable) {
                // Errors while reading the external dir are logged and leave externalPath null, so
                // the internal dir is chosen below.
                try {
                    File externalFilesDir = context.getExternalFilesDir(null);
                    if (externalFilesDir != null) {
                        externalPath = externalFilesDir.getPath();
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
            // fall back to the internal files dir when no external dir is usable
            rootPath = Strings.appendToString(Builders.newBuilder(TextUtils.isEmpty(externalPath)
                    ? context.getFilesDir().getPath() : externalPath), File.separator, "kwaiadsdk");
            StorageUtils.sdkRootPath = rootPath;
        }
        String path = "/debug/initCrashTag";
        // The crash-tag path is built from rootPath and "/debug/initCrashTag" on a fresh builder.
        CACHE_PATH_INIT_CRASH_TAG = Strings.appendToString(append, rootPath, path);
    }

}
