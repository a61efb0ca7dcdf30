/*
 * Network2 implementation whose send method wraps the caller's callback in NetworkCallback,
 * submits the work to ThreadHelper.executor and returns at once. The static dispatch method and
 * getHost both create the shared NetworkServiceHolder.instance on first use. They prefer
 * OkHttpNetWorkService and fall back to HttpRequestExecutor when its constructor throws. dispatch
 * then sends through that instance and turns any throwable into a failure callback, and getHost
 * returns that instance's host.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.kwai.network.library.adnet.service.net.OkHttpNetWorkService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CaseSwitchRunnable;
import kotlin.Unit;

public final class NetworkServiceImpl implements Network2 {

    public static final void dispatch(Network2.Request request, NetworkCallback callback) {
        // Rejects a null callback with NullPointerException; a null request is passed on to send.
        callback.getClass();

        if (request != null && !TextUtils.isEmpty("")) {
            BaseRequest request2 = (BaseRequest) request;
            request2.headers.put("trace-context", "{\"laneId\":\"\"}");
        }

        if (NetworkServiceHolder.instance == null) {
            synchronized (NetworkServiceHolder.class) {
                // Checked again inside the class lock, so threads that race past the first check
                // assign only one instance.
                if (NetworkServiceHolder.instance == null) {
                    Network2 network2;
                    try {
                        network2 = new OkHttpNetWorkService();
                    } catch (Throwable e) {
                        Logger2.error("AdNetLogger", e.getMessage(), e);
                        // Catches Throwable, so errors such as a missing class also switch to the
                        // fallback.
                        network2 = new HttpRequestExecutor();
                    }
                    NetworkServiceHolder.instance = network2;
                    Logger2.debug("NetWorkServiceEntrance", "get: " + (NetworkServiceHolder.instance != null ? NetworkServiceHolder.instance.getClass().getSimpleName() : null));
                }
                Unit unit = Unit.INSTANCE;
            }
        }

        Network2 network2 = NetworkServiceHolder.instance;
        if (network2 != null) {
            try {
                network2.send(request, callback);
            } catch (Throwable th2) {
                Logger2.error("NetworkService", "network service post error", th2);
                RuntimeException runtimeException = new RuntimeException(th2);
                NetworkCallback.errorTimes++;
                NetworkCallback.totalErrorTimes++;
                Logger2.warn("NetworkService", "onNetWorkException " + runtimeException.getMessage());
                callback.onFailure(request, runtimeException, new Callback.ErrorInfo(-1));
                callback.reportNetworkError("onFailure", request, runtimeException);
            }
        } else {
            // Reached only if the holder is still null; the request is dropped and the callback is
            // never called.
            Logger2.warn("NetworkService", "network service is null");
        }
    }

    @Override
    public <T> void send(@Nullable Request request, @Nullable Callback<T> callback) {
        // Each send gets its own NetworkCallback wrapper around the caller's callback.
        NetworkCallback mNetworkCallback = new NetworkCallback(callback);
        ThreadHelper.executor.submit(new CaseSwitchRunnable(1, request, mNetworkCallback));
    }

    @Override
    @NotNull
    public String getHost() {
        if (NetworkServiceHolder.instance == null) {
            synchronized (NetworkServiceHolder.class) {
                if (NetworkServiceHolder.instance == null) {
                    Network2 network2;
                    try {
                        network2 = new OkHttpNetWorkService();
                    } catch (Throwable e) {
                        Logger2.error("AdNetLogger", e.getMessage(), e);
                        network2 = new HttpRequestExecutor();
                    }
                    NetworkServiceHolder.instance = network2;
                    Logger2.debug("NetWorkServiceEntrance", "get: " + (NetworkServiceHolder.instance != null ? NetworkServiceHolder.instance.getClass().getSimpleName() : null));
                }
                Unit unit = Unit.INSTANCE;
            }
        }

        Network2 network2 = NetworkServiceHolder.instance;
        if (network2 != null) {
            String host = network2.getHost();
            // Throws NullPointerException if the service returns a null host.
            host.getClass();
            return host;
        } else {
            Logger2.warn("NetworkService", "network service is null");
            // An empty host is returned when no service could be set up.
            return "";
        }
    }
}
