/*
 * Implements a CryptoSession that rewrites request URLs to a signed endpoint, encrypts request
 * bodies, decrypts responses and counts failures. getEncryptUrl reduces a URL's path to a key with
 * getPathKey, looks it up in urlMap and swaps in the mapped path. encrypt goes through the shared
 * AttributionInfo.cipher, and decrypt calls getMagicWrapper while holding that cipher's lock.
 * Empty or failing results from either go through reportLocalError. The init and verify callbacks
 * reset or bump localErrorCount and failureCount and send error events through the shared
 * reporter.
 */
package com.kwai.network.core;

import android.content.Context;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.yxcorp.kuaishou.addfp.android.Orange;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CharsetHolder;
import unnamed.StringIndexes;
import unnamed.StringMatchers;

public final class KsteSecurityRequest implements CryptoSession {
    /**
     * Maps a getPathKey result to the replacement path. The constructor fills it with exactly one
     * entry, so only URLs whose key matches that stored path's key are rewritten.
     */
    @NotNull
    public final HashMap<String, String> urlMap;

    /**
     * Consecutive service verification failures: onServiceVerifyError increments it and
     * onServiceVerifySuccess resets it to zero.
     */
    public int failureCount;

    /**
     * Starts at 4 and is incremented by each reportLocalError. Only a successful onInitComplete
     * resets it to zero.
     */
    public int localErrorCount = 4;

    /**
     * Copied once at construction, so later changes to the switch don't affect an existing
     * instance.
     */
    public boolean enabled = FeatureSwitches.INSTANCE.isEnabled();

    public KsteSecurityRequest() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(getPathKey("/rest/n/adintl/KwaiNetwork/sdk/getSdkAd"), "/rest/n/adintl/KwaiNetwork/sdk/getSdkAdSig");
        urlMap = hashMap;
    }

    // Returns the last path segment, or null for an empty path or one ending in "/"
    public final String getPathKey(String path) {
        // Null, empty or trailing-slash paths give a null key. urlMap holds no null key, so
        // getEncryptUrl returns null for such URLs.
        if (path == null || path.length() == 0 || StringMatchers.endsWith(path, "/", false)) {
            return null;
        }
        int index = StringIndexes.lastIndexOf(6, path, "/");
        // With no slash found, the whole path is used as the key.
        if (index != -1) {
            return path.substring(index + 1);
        }
        return path;
    }

    /**
     * Shared sink for local crypto failures. encrypt and decrypt call it both for empty output and
     * for thrown exceptions, and each call logs, counts and reports an event.
     */
    public final void reportLocalError(String str) {
        Logger2.info("KSTESecurityRequest", "onLocalKSTEError: " + str);
        localErrorCount++;
        ((DefaultEventReporter) AnalyticsHolder.reporter).reportEvent("alliance_sdk_network_sign_error", MessageFormatter.join("onLocalKSTEError:", str));
    }

    /**
     * A successful init clears localErrorCount. A failed one only reports an event and leaves both
     * counters unchanged.
     */
    public void onInitComplete(boolean success, @Nullable String str) {
        Logger2.info("KSTESecurityRequest", "onInitComplete: " + success + ", " + str);
        if (success) {
            localErrorCount = 0;
        } else {
            ((DefaultEventReporter) AnalyticsHolder.reporter).reportEvent("alliance_sdk_network_init_error", MessageFormatter.join("KSTE InitError: ", str));
        }
    }

    @Override
    public void onServiceVerifyError(@Nullable String str) {
        Logger2.error("KSTESecurityRequest", "onServiceVerifyError:" + str);
        failureCount++;
        ((DefaultEventReporter) AnalyticsHolder.reporter).reportEvent("alliance_sdk_network_unsign_error", MessageFormatter.join("network_unsign_error: ", str));
    }

    @Override
    public void onServiceVerifySuccess() {
        Logger2.info("KSTESecurityRequest", "onServiceVerifySuccess");
        failureCount = 0;
    }

    // CryptoSession
    @NotNull
    @Override
    public String getVersion() {
        return "1.0";
    }

    @Nullable
    @Override
    public String getEncryptUrl(@Nullable String it) {
        // new URI throws on null or malformed input. The catch turns that, like an unmapped path,
        // into a null return meaning "no rewrite".
        try {
            URI uri = new URI(it);
            String pathKey = getPathKey(uri.getPath());
            Logger2.info("KSTESecurityRequest", "getEncryptUrl: key" + pathKey);
            HashMap<String, String> hashMap = urlMap;
            String str = hashMap.get(pathKey);
            if (str != null) {
                // Rebuilds the URI with only the path replaced, so scheme, user info, host, port,
                // query and fragment carry over. For example, a URL ending in /getSdkAd?x=1 keeps
                // its host and ?x=1 but takes the full mapped path ending in getSdkAdSig.
                URI uri2 = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(), str, uri.getQuery(), uri.getFragment());
                Logger2.info("KSTESecurityRequest", "getEncryptUrl success : Original URL: " + it + " New URL: " + uri2);
                return uri2.toString();
            }
        } catch (Exception e) {
            Logger2.error("KSTESecurityRequest", "getEncryptUrl error: " + e);
        }
        return null;
    }

    @Nullable
    @Override
    public byte[] encrypt(@Nullable String it) {
        try {
            KsteCipher cipher = AttributionInfo.cipher;
            Context context = ServiceManager.getContext();
            byte[] bytes;
            // A null body is passed on to the cipher as a null byte array.
            if (it != null) {
                bytes = it.getBytes(CharsetHolder.DEFAULT);
            } else {
                bytes = null;
            }
            byte[] result = cipher.encrypt(context, bytes);
            // A null or empty ciphertext is reported but still returned, so callers must check it
            // themselves.
            if (result == null || result.length == 0) {
                reportLocalError("Encrypt Empty");
            }
            Logger2.debug("KSTESecurityRequest", "doEncrypt: " + it);
            return result;
        } catch (Exception e) {
            reportLocalError(e.getMessage());
            return null;
        }
    }

    @Nullable
    @Override
    public String decrypt(@Nullable String it) {
        try {
            Logger2.debug("KSTESecurityRequest", "doDecrypt start {" + it + "}");
            byte[] encrypted = Base64Utils.decodeBase64(it);
            KsteCipher cipher = AttributionInfo.cipher;
            Context context = ServiceManager.getContext();
            byte[] decryptResponse;
            // The wrapper call runs while holding the shared cipher's monitor. This serializes it
            // with any other code that synchronizes on the same object.
            synchronized (cipher) {
                // Stays empty without a context or input
                decryptResponse = new byte[0];
                if (context != null && encrypted.length != 0) {
                    decryptResponse = Orange.getInstance().getMagicWrapper(context, encrypted, 0, 1);
                }
            }
            Logger2.info("KSTESecurityRequest", "doDecrypt done bytes.size=" + (decryptResponse != null ? Integer.valueOf(decryptResponse.length) : null));
            // Only a non-empty result is decoded as UTF-8. Null or zero-length output falls
            // through to a "Decrypt Empty" report and a null return.
            if (decryptResponse != null) {
                boolean isEmpty = true;
                if (decryptResponse.length != 0) {
                    isEmpty = false;
                }
                if (!isEmpty) {
                    return new String(decryptResponse, StandardCharsets.UTF_8);
                }
            }
            reportLocalError("Decrypt Empty");
            return null;
        } catch (Throwable throwable) {
            reportLocalError(Builders.create("Decrypt error: ").append(throwable.getMessage()).toString());
            return null;
        }
    }
}
