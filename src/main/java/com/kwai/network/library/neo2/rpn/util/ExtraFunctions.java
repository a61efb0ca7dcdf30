/*
 * Three URL helpers for the expression evaluator, each a FunctionDef subclass created with a name
 * and the number 1 and exposed as a shared static instance. Each reads only its first argument in
 * invoke. parseUrl splits a string into a Url object, while urlEncode and urlDecode convert text
 * using UTF-8.
 */
package com.kwai.network.library.neo2.rpn.util;

import android.net.Uri;

import androidx.annotation.Keep;

import com.kwai.network.core.EvalContext;
import com.kwai.network.core.FunctionDef;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorLogger;

public final class ExtraFunctions {

    public static final UrlEncodeFunction urlEncodeFunction = new UrlEncodeFunction();
    public static final UrlDecodeFunction urlDecodeFunction = new UrlDecodeFunction();
    public static final ParseUrlFunction parseUrlFunction = new ParseUrlFunction();

    public static final class ParseUrlFunction extends FunctionDef {
        public ParseUrlFunction() {
            super("parseUrl", 1);
        }

        @Override
        public final Object invoke(EvalContext evalContext, Object arg1, Object object) {
            // Null gives null; a non-String argument fails the cast, which is caught, so it also
            // gives null.
            if (arg1 == null) {
                return null;
            }
            try {
                Uri uri = Uri.parse((String) arg1);
                Url urlEntity = new Url();
                urlEntity.scheme = uri.getScheme();
                urlEntity.host = uri.getHost();
                urlEntity.port = uri.getPort() > 0 ? uri.getPort() : 0;
                urlEntity.path = uri.getPath();
                urlEntity.query = new HashMap<>();
                // Opaque URIs such as "mailto:x" make getQueryParameterNames throw, so they return
                // null; for a repeated key only its first value is kept.
                for (String key : uri.getQueryParameterNames()) {
                    urlEntity.query.put(key, uri.getQueryParameter(key));
                }
                urlEntity.fragment = uri.getFragment();
                return urlEntity;
            } catch (Exception ignore) {

            }
            return null;
        }
    }

    @Keep
    public static class Url {
        public String scheme;
        public String host;
        public int port;
        public String path;
        public Map<String, String> query;
        public String fragment;
    }

    public static final class UrlEncodeFunction extends FunctionDef {
        public UrlEncodeFunction() {
            super("urlEncode", 1);
        }

        @Override
        public final Object invoke(EvalContext evalContext, Object arg1, Object object) {
            // Unlike parseUrl, null maps to an empty string rather than null.
            if (arg1 == null) {
                return "";
            }
            try {
                // Any argument type is accepted through String.valueOf. Spaces become "+" and
                // reserved characters are percent-escaped, so "a b&c" becomes "a+b%26c".
                return URLEncoder.encode(String.valueOf(arg1), "utf-8");
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.logError("urlEncode fail", e);
            }
            return null;
        }
    }

    public static final class UrlDecodeFunction extends FunctionDef {
        public UrlDecodeFunction() {
            super("urlDecode", 1);
        }

        @Override
        public final Object invoke(EvalContext evalContext, Object arg1, Object object) {
            if (arg1 == null) {
                return "";
            }
            try {
                // Reverses urlEncode, so "a+b%26c" decodes to "a b&c"; the argument is cast to
                // String.
                return URLDecoder.decode((String) arg1, "utf-8");
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.logError("urlDecode fail", e);
            }
            return null;
        }
    }

}
