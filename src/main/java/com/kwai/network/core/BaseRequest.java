/*
 * Base network request that holds mutable headers, query parameters, extras, URL, method, content
 * type and body. It defaults to POST and has no fallback URLs.
 */
package com.kwai.network.core;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRequest implements Network2.Request {
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, String> queryParams = new HashMap<>();
    public final Map<String, Object> extras = new HashMap<>();
    public String url;
    public String method = "POST";
    public String contentType;
    public byte[] body;

    @Nullable
    @Override
    public List<String> getFallbackUrls() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getMethod() {
        return method;
    }

    /**
     * Retry and encryption are both off only for GetRequest instances and their subclasses; every
     * other request returns true.
     */
    public boolean shouldRetry() {
        return !(this instanceof GetRequest);
    }

    public boolean shouldEncrypt() {
        return !(this instanceof GetRequest);
    }
}
