/*
 * Sends Network2 requests over HttpURLConnection on background tasks. execute builds the URL and
 * encrypts it only for POST, then hands off to getAsync or postAsync. Those run doGet or doPost
 * through AsyncTasks. Both read the body on HTTP 200 and call onSuccess; any other outcome calls
 * onError with the response code, where -1 marks a timeout and -2 any other exception. Both
 * methods cast the request to BaseRequest to get headers, and POST also gets raw body bytes from
 * it.
 */
package com.kwai.network.core;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

public class HttpRequestExecutor implements Network2 {

    /**
     * Returns at once. The callback later fires on the AsyncTasks thread, not on the caller's
     * thread.
     */
    public final void getAsync(final String url, @NonNull final Network2.Request request, @NonNull final Network2.Callback callback) {
        AsyncTasks.execute(new Runnable() {
            @Override
            public void run() {
                doGet(request, url, callback);
            }
        });
    }

    private void doGet(Network2.Request request, String mEncryptedUrl, Network2.Callback callback) {
        // Only the exact method "HEAD" is sent as HEAD; every other method is sent as GET.
        boolean isHead = TextUtils.equals(request.getMethod(), "HEAD");
        Map<String, String> headers = ((BaseRequest) request).headers;

        HttpURLConnection urlConnection = null;
        InputStream is = null;
        int responseCode = -1;
        String responseString = null;
        Exception requestException = null;
        try {
            // Bytes are gathered whole and decoded once, so a character split across reads stays
            // intact.
            ByteArrayOutputStream result = new ByteArrayOutputStream();

            urlConnection = (HttpURLConnection) new URL(mEncryptedUrl).openConnection();
            ConnectionPreparer.prepare(urlConnection);
            RequestHeaders.apply(urlConnection, headers);
            urlConnection.setRequestMethod(isHead ? "HEAD" : "GET");
            urlConnection.setRequestProperty("Accept", "application/json");
            UserAgentUtils.setUserAgentHeaders(urlConnection);
            responseCode = urlConnection.getResponseCode();
            // The body is read only for a non-HEAD 200 response. A HEAD 200 therefore reaches
            // onSuccess with an empty string.
            if (!isHead && responseCode == 200) {
                is = urlConnection.getInputStream();
                int read;
                byte[] mReadBytes = new byte[1024];
                while ((read = is.read(mReadBytes)) != -1) {
                    result.write(mReadBytes, 0, read);
                }
            }

            // The no-argument toString decodes with the platform default charset.
            responseString = result.toString();
        } catch (Exception e) {
            // A timeout is reported as code -1 and any other failure as -2. Both cases set
            // requestException, which onError receives.
            if (e instanceof SocketTimeoutException) {
                responseString = "请求超时事件";
                responseCode = -1;
            } else {
                StringBuilder s = new StringBuilder();
                s.append("请求异常").append("/");
                String stackTrace;
                try {
                    // For some exceptions, such as UnknownHostException, getStackTraceString
                    // returns an empty string, so the code falls back to the exception's own
                    // toString.
                    stackTrace = Log.getStackTraceString(e);
                    if (TextUtils.isEmpty(stackTrace)) {
                        stackTrace = e.toString();
                    }
                } catch (Throwable t) {
                    stackTrace = "";
                }
                responseString = s.append(stackTrace).toString();
                responseCode = -2;
            }
            requestException = e;
        } finally {
            // The connection and stream are closed before the callback runs. The callback sits
            // outside the try, so an exception thrown from it is not caught here.
            CloseUtils.closeConnection(urlConnection);
            CloseUtils.close(is);
        }

        // Only 200 counts as success. A 204 or a redirect still goes to onError, with a null
        // exception.
        if (responseCode == 200) {
            callback.onSuccess(request, responseString, new Network2.Callback.ErrorInfo(responseCode));
        } else {
            callback.onError(request, requestException, new Network2.Callback.ErrorInfo(responseCode));
        }
    }

    public final void postAsync(final String url, @NonNull final Network2.Request request, @NonNull final Network2.Callback callback) {
        // Raw bytes from BaseRequest take precedence. Otherwise the string body is encoded with
        // the platform default charset, and if both are null the request is sent with no body.
        byte[] bodyBytes = ((BaseRequest) request).body;
        if (bodyBytes == null) {
            bodyBytes = (request.getBody() == null) ? null : request.getBody().getBytes();
        }
        final byte[] finalBodyBytes = bodyBytes;
        AsyncTasks.execute(new Runnable() {
            @Override
            public void run() {
                doPost(url, request, finalBodyBytes, callback);
            }

        });
    }

    /**
     * The URL passed in is already encrypted by execute. Unlike doGet, this method fixes its own
     * timeouts and disables caching.
     */
    public static void doPost(String encode, Network2.Request request, byte[] body, Network2.Callback callback) {
        Map<String, String> headers = ((BaseRequest) request).headers;

        int responseCode = -1;
        String responseString = null;

        Exception requestException = null;
        HttpURLConnection urlConnection = null;
        OutputStream outputStream = null;

        try {
            URL url = new URL(encode);
            urlConnection = (HttpURLConnection) url.openConnection();
            ConnectionPreparer.prepare(urlConnection);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            UserAgentUtils.setUserAgentHeaders(urlConnection);
            RequestHeaders.apply(urlConnection, headers);
            // These 5000 ms timeouts are set after prepare and the header steps, so they override
            // any timeout set earlier.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.setUseCaches(false);
            urlConnection.connect();

            // A null or zero-length body sends the POST without opening the output stream.
            if (body != null && body.length > 0) {
                outputStream = urlConnection.getOutputStream();
                outputStream.write(body);
                outputStream.flush();
            }

            responseCode = urlConnection.getResponseCode();

            if (responseCode == 200) {
                InputStream inputStream = urlConnection.getInputStream();
                try {
                    // If reading fails, the IOException is only logged, and onSuccess still fires
                    // with a null responseString because the code is 200.
                    responseString = StreamUtils.readString(inputStream);
                } catch (IOException e) {
                    Logger2.printStackTrace(e);
                } finally {
                    CloseUtils.close(inputStream);
                }
            }

        } catch (Exception e) {
            if (e instanceof SocketTimeoutException) {
                responseString = "请求超时事件";
                responseCode = -1;
            } else {
                StringBuilder s = new StringBuilder();
                s.append("请求异常").append("/");
                String stackTrace;
                try {
                    stackTrace = Log.getStackTraceString(e);
                    if (TextUtils.isEmpty(stackTrace)) {
                        stackTrace = e.toString();
                    }
                } catch (Throwable t) {
                    stackTrace = "";
                }
                responseString = s.append(stackTrace).toString();
                responseCode = -2;
            }

            requestException = e;
        } finally {
            CloseUtils.closeConnection(urlConnection);
            // The response input stream is closed in the inner finally block, so only the output
            // stream is left to close here.
            CloseUtils.close(outputStream);
        }

        if (responseCode == 200) {
            callback.onSuccess(request, responseString, new Network2.Callback.ErrorInfo(responseCode));
        } else {
            callback.onError(request, requestException, new Network2.Callback.ErrorInfo(responseCode));
        }
    }

    @Override
    @NonNull
    public String getName() {
        // The name reported for this network is the current request host.
        return RequestHelper.getCurrentHost();
    }

    @Override
    public void execute(@NonNull Network2.Request request, @NonNull Network2.Callback callback) {
        // Only POST URLs go through encryptUrl. Any method other than exactly "POST" takes the GET
        // path unencrypted.
        String url = RequestHelper.buildUrl(request);
        if (TextUtils.equals(request.getMethod(), "POST")) {
            postAsync(RequestHelper.encryptUrl(url, request), request, callback);
        } else {
            getAsync(url, request, callback);
        }
    }

}
