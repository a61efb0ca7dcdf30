package com.garneno.sdk.internal.nativebridge;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the GarneNo native library (libnative-lib, not in the tree). The real library signs
 * and encrypts with keys nobody has here; this one gives a plain SHA-256 hex digest of the joined
 * inputs, which the local stand-in backend recomputes. It decodes nothing and hides nothing.
 */
public final class GarneNoNativeBridge {
    private GarneNoNativeBridge() {}

    public static String signEventsRequest(String userId, long timestampSeconds, String body) {
        return digest(userId + "\n" + timestampSeconds + "\n" + body);
    }

    public static String encryptRequestValue(String token, String userId, long timestampSeconds) {
        return digest(token + "\n" + userId + "\n" + timestampSeconds);
    }

    public static String signRawRequest(String appId, long timestamp, byte[] hash) {
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) hex.append(String.format("%02x", b));
        return digest(appId + "\n" + timestamp + "\n" + hex);
    }

    static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
