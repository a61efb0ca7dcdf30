/*
 * Sets request headers on an HttpURLConnection: User-Agent and BrowserUa as empty strings, and
 * SystemUa as the system http.agent property. That property is escaped to printable ASCII and
 * cached in a static field after the first lookup.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import java.net.HttpURLConnection;

public final class UserAgentUtils {

    /**
     * Cache for getUserAgent, recomputed whenever it is null or empty.
     */
    public static String userAgent = "";

    public static void setUserAgentHeaders(HttpURLConnection urlConnection) {
        urlConnection.setRequestProperty("User-Agent", "");
        urlConnection.setRequestProperty("BrowserUa", "");
        urlConnection.setRequestProperty("SystemUa", getUserAgent());
    }

    private static String getUserAgent() {
        if (TextUtils.isEmpty(UserAgentUtils.userAgent)) {
            // A missing property leaves the cache null, so the lookup repeats on the next call.
            UserAgentUtils.userAgent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(UserAgentUtils.userAgent)) {
                StringBuffer buffer = new StringBuffer();
                // Characters outside printable ASCII are escaped as \\uXXXX
                for (int i = 0, length = UserAgentUtils.userAgent.length(); i < length; i++) {
                    char c = UserAgentUtils.userAgent.charAt(i);
                    if (c > 0x1F && c < 0x7F) {
                        buffer.append(c);
                    } else {
                        buffer.append(String.format("\\u%04x", (int) c));
                    }
                }
                UserAgentUtils.userAgent = buffer.toString();
            }
        }
        return UserAgentUtils.userAgent;
    }

}
