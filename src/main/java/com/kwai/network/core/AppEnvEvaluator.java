/*
 * Resolves "AppEnv." paths into nodes that report app, device, session and network facts read from
 * Android system services, build constants and shared static holders. The factory splits the name
 * after the prefix at its first dot into a key and an optional sub-key. evaluate switches on the
 * key and, for "device" and "network", on the sub-key as well. Some results are cached in static
 * fields on first use: the session state, the main-process flag, total memory and the internal
 * disk size. Results are boxed values of mixed types, and unknown device or network sub-keys give
 * null.
 */
package com.kwai.network.core;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adRequest.info.AppInfo;
import com.kwai.network.framework.adRequest.info.DeviceInfo;
import com.kwai.network.framework.adRequest.info.UserInfo;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class AppEnvEvaluator extends PathNode {
    /**
     * Process-wide session identity shared by the sessionId and sessionStartTime keys; a null id
     * or a zero start time means the value is not yet set.
     */
    public static class SessionState {
        public String sessionId;
        public long startTime;
    }

    public static final PathResolver factory = new PathResolver() {
        @Override
        public PathNode resolve(String name) {
            // The prefix "AppEnv." is 7 characters. "AppEnv.device.memory.total" yields key
            // "device" and sub-key "memory.total", because only the first dot after the prefix
            // splits, while "AppEnv.language" yields key "language" with a null sub-key.
            if (name.startsWith("AppEnv.") && name.length() > 7) {
                String nameAfterPrefix = name.substring(7);
                int index = nameAfterPrefix.indexOf('.');
                if (index < 0) {
                    return new AppEnvEvaluator(name, nameAfterPrefix, null);
                }
                String key = nameAfterPrefix.substring(0, index);
                String subKey = nameAfterPrefix.substring(index + 1);
                return new AppEnvEvaluator(name, key, subKey);
            }
            return null;
        }

        @Override
        public int priority() {
            return 30;
        }
    };

    /**
     * envKey selects the top-level branch in evaluate; subKey, possibly null, selects within the
     * device and network branches and is forwarded by the default branch.
     */
    public final String envKey;
    public final String subKey;
    /**
     * Created lazily under the class lock and shared by every instance, so one session id and
     * start time are reused on every evaluation.
     */
    public static SessionState sessionState;

    public AppEnvEvaluator(String path, String key, String subKey) {
        super(path);
        this.envKey = key;
        this.subKey = subKey;
    }

    @SuppressLint("MethodCyclomaticComplexity")
    @Override
    public Object evaluate(EvalContext context, Object baseObj) {
        // Fetched before the switch for every key, though only some branches use it.
        Context appContext = ServiceManager.getContext();
        switch (envKey) {
            case "product":
                return "AppEnv.KPN";
            case "platform":
                return "Android";
            case "countryIsoChanel":
                return DeviceEnv.countryIso;
            case "appInfo":
                return AppInfo.getInstance();
            case "deviceInfo":
                return DeviceInfo.getInstance().toJson();
            case "userInfo":
                return new UserInfo().toJson();
            case "deviceId":
                return "AppEnv.DEVICE_ID";
            case "ifa":
                return DeviceEnv.getAdvertisingId();
            case "versionName":
                return "1.2.26";
            case "version":
                return "1.2.26";
            case "versionCode":
                // versionCode is returned as an Integer, while versionName and version are
                // strings.
                return 4246;
            case "osVersion":
                // osVersion is the integer API level; osVersion2 is the release string.
                return Build.VERSION.SDK_INT;
            case "osVersion2":
                return Build.VERSION.RELEASE;
            case "language":
                return Locale.getDefault().getLanguage();
            case "kpn":
                return "AppEnv.KPN";
            case "countryCode":
                return DeviceEnv.getCountryCode();
            case "sessionId":
                // Locking on the class object lets concurrent first calls agree on one generated
                // id; the holder is created here if sessionStartTime has not already made it.
                synchronized (AppEnvEvaluator.class) {
                    if (sessionState == null) {
                        sessionState = new SessionState();
                    }
                    if (sessionState.sessionId == null) {
                        sessionState.sessionId = UUID.randomUUID().toString();
                    }
                    return sessionState.sessionId;
                }
            case "sessionStartTime":
                synchronized (AppEnvEvaluator.class) {
                    if (sessionState == null) {
                        sessionState = new SessionState();
                    }
                    // Zero marks an unset time, so the first read stamps the current
                    // elapsedRealtime, in milliseconds since boot, and later reads return that
                    // same moment.
                    if (sessionState.startTime == 0) {
                        sessionState.startTime = SystemClock.elapsedRealtime();
                    }
                    // Converted to seconds as a double: a stamp of 123456 ms returns 123.456.
                    return sessionState.startTime / 1000.0;
                }
            case "elapsedRealtime":
                return SystemClock.elapsedRealtime();
            case "cacheDir":
                // getExternalCacheDir can return null when shared storage is unavailable.
                return appContext.getCacheDir();
            case "externalCacheDir":
                return appContext.getExternalCacheDir();
            case "formatCurrentDay":
                // A fresh formatter is built on each call, so no instance is shared between
                // threads; the US locale fixes the digits and the default time zone decides the
                // day, giving an eight-digit yyyyMMdd string.
                DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
                format.setTimeZone(TimeZone.getDefault());
                return format.format(new Date());
            case "battery":
                return DeviceEnv.getBattery(appContext);
            case "chargingType":
                return DeviceEnv.getChargingType(appContext);
            // volume is delegated to DeviceEnv, while volume2 reads the music stream directly.
            case "volume":
                return DeviceEnv.getVolume(appContext);
            case "volume2": {
                int volume = 0;
                // Returns the raw music stream volume index, or 0 when no AudioManager is
                // available.
                AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                } else {
                    Logger2.debug("SystemUtils", "getAudioVolume: null");
                }
                return volume;
            }
            case "accessServiceEnable":
                // Any exception, including a missing accessibility service, is logged and reported
                // as FALSE.
                try {
                    if (((AccessibilityManager) appContext.getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled()) {
                        return Boolean.TRUE;
                    }
                } catch (Exception e) {
                    Logger2.error("SystemUtils", "getAccessibility_enabled error", e);
                }
                return Boolean.FALSE;
            case "accessServiceList":
                try {
                    // Returns the ids of enabled services with generic feedback: an empty list
                    // when none are enabled, and null when the lookup throws.
                    List<AccessibilityServiceInfo> services = ((AccessibilityManager) appContext.getSystemService(Context.ACCESSIBILITY_SERVICE))
                            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
                    List<String> serviceIds = new ArrayList<>();
                    for (AccessibilityServiceInfo info : services) {
                        serviceIds.add(info.getId());
                    }
                    return serviceIds;
                } catch (Exception e) {
                    Logger2.error("SystemUtils", "getAccessibility_enabled error", e);
                    return null;
                }
            case "realScreenHeight":
                return ScreenUtil.getRealHeight(appContext);
            case "realScreenWidth":
                return ScreenUtil.getRealWidth(appContext);
            case "screenLight":
                return DeviceEnv.getScreenBrightness(appContext);
            case "networkType":
                return DeviceEnv.networkType;
            case "initTime":
                return ServiceManager.getInitTime();
            case "isInMainProcess":
                // The main-process flag is cached in ProcessUtil after its first computation; an
                // empty or null process name counts as not main.
                if (ProcessUtil.isMainProcess == null) {
                    String processName = ProcessUtil.getProcessName(appContext);
                    ProcessUtil.isMainProcess = !TextUtils.isEmpty(processName)
                            && processName.equals(appContext.getPackageName());
                }
                // Reported as 1 or 0 rather than as a boolean.
                return ProcessUtil.isMainProcess ? 1 : 0;
            case "isOnMainThread":
                // True only when the calling thread's looper is the main looper; a thread with no
                // looper gets false.
                return (Looper.myLooper() == Looper.getMainLooper()) ? true : false;
            case "device": {
                // "device" and "network" need a subKey; a path without a second dot gives null,
                // which is switched on as "" and so falls to the default null.
                switch (subKey != null ? subKey : "") {
                    case "name":
                        return Build.DEVICE;
                    case "model":
                        return Build.MODEL;
                    case "brand":
                        return Build.BRAND;
                    case "fingerprint":
                        return Build.FINGERPRINT;
                    case "product":
                        return Build.PRODUCT;
                    case "cpu.abi":
                        return Build.CPU_ABI;
                    case "isFast64bit":
                        return android.os.Process.is64Bit();
                    case "isSlow":
                        return 0;
                    // memory.total, memory.available and memory.appMaxMemory all report megabytes
                    // truncated to int.
                    case "memory.total": {
                        long totalMemory = MemoryInfoCache.totalMemory;
                        // 只在首次读取时查询系统内存，
                        if (0L == totalMemory) {
                            System.currentTimeMillis();
                            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                            am.getMemoryInfo(mi);
                            MemoryInfoCache.totalMemory = mi.totalMem;
                            if (Runtime.getRuntime().maxMemory() == Long.MAX_VALUE) {
                                am.getMemoryClass();
                            }
                            totalMemory = MemoryInfoCache.totalMemory;
                        }
                        // Shifting right by 20 divides by 1,048,576, giving whole megabytes:
                        // 4294967296 bytes becomes 4096.
                        return (int) (totalMemory >> 20);
                    }
                    case "memory.available": {
                        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                        am.getMemoryInfo(mi);
                        // Available memory is queried on every call, unlike the total.
                        return (int) (mi.availMem >> 20);
                    }
                    case "memory.appMaxMemory": {
                        // The heap limit the runtime allows this process, in megabytes.
                        return (int) (Runtime.getRuntime().maxMemory() >> 20);
                    }
                    case "disk.internal.total": {
                        // The internal disk total is computed once from the data directory, while
                        // the cached value is still below zero.
                        if (DeviceEnv.internalDiskTotal < 0L) {
                            DeviceEnv.internalDiskTotal = StorageUtil.getTotalBytes(Environment.getDataDirectory());
                        }
                        return (int) (DeviceEnv.internalDiskTotal >> 20);
                    }
                    default:
                        return null;
                }
            }
            case "network": {
                // Same null sub-key handling as the device branch.
                switch (subKey != null ? subKey : "") {
                    case "isConnected":
                        try {
                            // Each connection check yields true only for an active, connected
                            // network of the required type; a null network or any exception gives
                            // false.
                            NetworkInfo activeNetworkInfo = NetworkUtil.getActiveNetworkInfo(appContext);
                            if(null != activeNetworkInfo && activeNetworkInfo.isConnected()) {
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    case "isWifiConnected":
                        try {
                            NetworkInfo activeNetworkInfo = NetworkUtil.getActiveNetworkInfo(appContext);
                            if(null != activeNetworkInfo && activeNetworkInfo.isConnected() && ConnectivityManager.TYPE_WIFI == activeNetworkInfo.getType()) {
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    case "isMobileConnected":
                        try {
                            NetworkInfo activeNetworkInfo = NetworkUtil.getActiveNetworkInfo(appContext);
                            // Unlike the two checks above, an exception here is swallowed without
                            // a stack trace.
                            if(null != activeNetworkInfo && activeNetworkInfo.isConnected() && ConnectivityManager.TYPE_MOBILE == activeNetworkInfo.getType()) {
                                return true;
                            }
                        } catch (Exception e) {
                        }
                        return false;
                    case "isVpn":
                        try {
                            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            if (cm != null) {
                                // Reads the active network's capabilities; a missing
                                // ConnectivityManager, active network or capabilities gives false,
                                // as does an exception.
                                Network activeNetwork = cm.getActiveNetwork();
                                if (activeNetwork != null) {
                                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
                                    return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                                }
                            }
                            return Boolean.FALSE;
                        } catch (Exception e) {
                            Logger2.error("SystemUtils", "getVpnStatus error", e);
                            return Boolean.FALSE;
                        }
                    case "score":
                        // A constant string, not a computed value.
                        return "1";
                    default:
                        return null;
                }
            }
            case "config":
                return ConfigHolder.config;
            case "isAppDebug":
                try {
                    // Flag value 2 is ApplicationInfo.FLAG_DEBUGGABLE, so this is true for
                    // debuggable builds; a failure is logged and reported as false.
                    return (appContext.getApplicationInfo().flags & 2) != 0;
                } catch (Exception e) {
                    Logger2.error("SystemUtils", "isAppDebuggable", e);
                    return false;
                }
            case "isAppRoot": {
                // Checks the five directories in order for an entry named su; the first one that
                // exists returns TRUE, and if none exists the result is FALSE.
                String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
                int index = 0;
                while (index < 5) {
                    try {
                        if (!new File(paths[index] + "su").exists()) {
                            index++;
                            continue;
                        }
                        return Boolean.TRUE;
                    } catch (Exception e) {
                        continue;
                    }
                }
                return Boolean.FALSE;
            }
            default:
                // Any other key defers to PathUtil.resolve with a null first argument and the
                // sub-key.
                return PathUtil.resolve(null, subKey);
        }
    }

}
