/*
 * Holds the settings for one cached entry: timeouts, retry, preload and refresh flags, extra
 * key-value data and a JSON config, along with a primary and a fallback source description. The
 * getters for disk key, file name, size, timestamp and completion use the fallback source when
 * isUseFallback holds and the primary one otherwise, so their answers change with mode and the
 * fallback key. Extras are read and written under the instance lock through getExtra and putExtra;
 * the other fields are plain and unsynchronized.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class CacheEntryConfig implements Serializable {
    public int concurrency;
    private CacheSourceInfo fallbackInfo;
    private boolean forceRefresh;
    /**
     * Public, but putExtra and getExtra are the accessors that hold the instance lock while using
     * it.
     */
    public final HashMap<String, Object> extras;
    private int fileSize;
    private long expireTime;
    private int writeTimeout;
    private CacheSourceInfo primaryInfo;
    protected float ratio;
    private int readTimeout;
    private int maxCacheBytes;
    private boolean lazyLoad;
    private int retryCount;
    private String basePath;
    private boolean preloadEnabled;
    private String userAgent;
    private JSONObject config;
    /**
     * Final and set only by the constructor, unlike the other settings.
     */
    private final int kind;
    private int cacheType;
    private String diskKey;
    private int flags;
    private boolean ignoreSsl;
    public int priority;
    public String tag;
    private int connectTimeout;
    private int slot;
    private int mode;
    private boolean autoRetry;
    private int version;
    private int reservedCount;

    /**
     * Defaults are assigned first and the arguments after, so slot and mode end up as passed; the
     * cache size starts at 200 * 1024 = 204800 and each of the three timeouts at 10000.
     */
    public CacheEntryConfig(String basePath, CacheSourceInfo primaryInfo, CacheSourceInfo fallbackInfo, int slot, int mode, int kind) {
        this.maxCacheBytes = 200 * 1024;
        this.version = 0;
        this.reservedCount = 0;
        this.ratio = -1.0f;
        this.slot = 0;
        this.mode = 0;
        this.extras = new HashMap<>();
        this.connectTimeout = 10 * 1000;
        this.readTimeout = 10 * 1000;
        this.writeTimeout = 10 * 1000;
        this.flags = 0;
        this.concurrency = 1;
        this.config = new JSONObject();
        this.basePath = basePath;
        this.primaryInfo = primaryInfo;
        this.fallbackInfo = fallbackInfo;
        this.slot = slot;
        this.mode = mode;
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    // the fallback source is used in mode 1 when it has a key
    public boolean isUseFallback() {
        // A null fallback, or one whose key is null or empty, keeps the primary source in use even
        // in mode 1.
        if (mode == 1) {
            CacheSourceInfo info = this.fallbackInfo;
            if (info != null && !TextUtils.isEmpty(info.key)) {
                return true;
            }
        }
        return false;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public boolean isStrictCache() {
        // Types 1 and 2 count as strict, while isCacheable accepts only 2, so type 2 passes both
        // checks and type 1 only this one.
        int type = this.cacheType;
        return type == 1 || type == 2;
    }

    public boolean isCacheable() {
        return cacheType == 2;
    }

    public int getPitayaCacheSize() {
        // Read from the JSON config; optInt yields 0 when the key is missing or not numeric.
        return config.optInt("pitaya_cache_size", 0);
    }

    public CacheSourceInfo getFallbackInfo() {
        return fallbackInfo;
    }

    public String getDiskKey() {
        if (isUseFallback()) {
            return fallbackInfo.key;
        }
        // Without a fallback in use, a null primary gives a null key.
        CacheSourceInfo info = this.primaryInfo;
        return info != null ? info.key : null;
    }

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    public int getFileSize() {
        return fileSize;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getContentSize() {
        if (isUseFallback()) {
            return fallbackInfo.getSize();
        }
        CacheSourceInfo info = this.primaryInfo;
        // With no usable source the size is 0.
        return info != null ? info.getSize() : 0;
    }

    public synchronized Object getExtra(String key) {
        return extras.get(key);
    }

    public long getTimestamp() {
        if (isUseFallback()) {
            return fallbackInfo.timestamp;
        }
        CacheSourceInfo info = this.primaryInfo;
        if (info != null) {
            return info.timestamp;
        }
        // With no usable source the timestamp is 0.
        return 0;
    }

    public boolean isIgnoreSsl() {
        return ignoreSsl;
    }

    public int getSlot() {
        return slot;
    }

    public boolean isCompleted() {
        if (isUseFallback()) {
            return this.fallbackInfo.state == 0;
        }
        // With no fallback in use, a missing primary counts as complete; otherwise completion
        // means the active source's state is 0.
        CacheSourceInfo info = this.primaryInfo;
        return info == null || info.state == 0;
    }

    public JSONObject getConfig() {
        return config;
    }

    public float getRatio() {
        float f = this.ratio;
        // Any value other than the -1.0 marker is returned as set; otherwise the result is -1.0
        // whichever source is active.
        if (f != -1.0f) {
            return f;
        }
        if (isUseFallback()) {
            Objects.requireNonNull(this.fallbackInfo);
            return -1.0f;
        }
        CacheSourceInfo info = this.primaryInfo;
        if (info != null) {
            Objects.requireNonNull(info);
        }
        return -1.0f;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public CacheSourceInfo getPrimaryInfo() {
        return primaryInfo;
    }

    public File getFile() {
        String fileName = getFileName();
        // Null when either the base path or the active source's file name is missing, so callers
        // must check before using the file.
        if (basePath == null || fileName == null) {
            return null;
        }
        return new File(basePath, fileName);
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }

    public String getFileName() {
        if (isUseFallback()) {
            return fallbackInfo.getFileName();
        }
        CacheSourceInfo info = this.primaryInfo;
        return info != null ? info.getFileName() : null;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int i) {
        this.flags = i;
    }

    public void setRetryCount(int i) {
        this.retryCount = i;
    }

    public void setWriteTimeout(int i) {
        this.writeTimeout = i;
    }

    public void setUserAgent(String str) {
        this.userAgent = str;
    }

    public void setForceRefresh(boolean z) {
        this.forceRefresh = z;
    }

    public void setDiskKey(String str) {
        this.diskKey = str;
    }

    public void setTag(String str) {
        this.tag = str;
    }

    public void setFileSize(int i) {
        this.fileSize = i;
    }

    public void setPriority(int i) {
        this.priority = i;
    }

    public void setIgnoreSsl(boolean z) {
        this.ignoreSsl = z;
    }

    public void setPreloadEnabled(boolean z) {
        this.preloadEnabled = z;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setConnectTimeout(int i) {
        this.connectTimeout = i;
    }

    public void setBasePath(String str) {
        this.basePath = str;
    }

    public void setExpireTime(long j) {
        this.expireTime = j;
    }

    public void setLazyLoad(boolean z) {
        this.lazyLoad = z;
    }

    /**
     * Synchronized on the instance like getExtra, so both see each other's writes.
     */
    public synchronized void putExtra(String key, Object obj) {
        extras.put(key, obj);
    }

    public void setReadTimeout(int i) {
        this.readTimeout = i;
    }
}
