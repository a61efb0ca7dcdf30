/*
 * Sends HTTP GET requests for media URLs. The constructor keeps a network service, an error
 * reporter and a dispatcher. fetchUrl builds a request for the given URL and applies a
 * configuration action bound to the requester. It then sets the method to GET and executes the
 * request as an HttpStatement on the dispatcher, passing the caller's continuation through.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.internal.error.ErrorReporter;
import com.moloco.sdk.internal.services.NetworkService;

import org.jetbrains.annotations.NotNull;

import unnamed.ActionInvoker4;
import unnamed.ContentDrawScope;
import unnamed.HttpMethod;
import unnamed.HttpResult;
import unnamed.HttpStatement;
import unnamed.Key;
import unnamed.RequestBuilder;
import unnamed.RequestBuilders;
import unnamed.ResponseKeys;
import unnamed.UrlParser;

public final class MediaRequester {
    @NotNull
    public final NetworkService networkService;
    @NotNull
    public final ContentDrawScope dispatcher;
    @NotNull
    public final ErrorReporter errorReporter;

    public MediaRequester(@NotNull NetworkService networkService, @NotNull ErrorReporter errorReporter, @NotNull ContentDrawScope coroutineDispatcher) {
        // getClass on each argument throws NullPointerException for a null one before any field is
        // set, so a constructed requester never holds null.
        networkService.getClass();
        errorReporter.getClass();
        coroutineDispatcher.getClass();
        this.networkService = networkService;
        this.errorReporter = errorReporter;
        this.dispatcher = coroutineDispatcher;
    }

    /**
     * Static with the requester passed in explicitly; the result is whatever statement.execute
     * returns for the continuation, which in suspend style may be a suspension marker rather than
     * a response.
     */
    public static final Object fetchUrl(MediaRequester requester, String url, FetchUrlContinuation continuation) {
        ContentDrawScope contentDrawScope = requester.dispatcher;
        RequestBuilder requestBuilder = new RequestBuilder();
        Key<HttpResult> resultKey = ResponseKeys.RESULT_KEY;
        // Sets the builder's URL from the string before the configure action runs, so that action
        // sees the target URL already in place.
        UrlParser.takeFrom(requestBuilder.url, url);
        RequestBuilders.configure(requestBuilder, new ActionInvoker4(requester, 2));
        // Set after configure, so the request is GET even if the configure action chose another
        // method.
        requestBuilder.setMethod(HttpMethod.GET);
        HttpStatement statement = new HttpStatement(requestBuilder, contentDrawScope);
        return statement.execute(continuation);
    }
}
