/*
 * Builds and rewrites URLs for outgoing requests. buildUrl swaps in a host from NetIdcManager for
 * the resolved host type and, when the request asks for it, signs the body with an HMAC keyed by
 * the SDK token. It then appends the request's query parameters. resolveHostType settles the host
 * type once and caches it in a static field that buildUrl and getCurrentHost both read. encryptUrl
 * can then replace the URL and body with encrypted forms from a CryptoSession.
 */
package com.kwai.network.core;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.adnet.tool.Tool;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.CharsetConstants;

public class RequestHelper {

    /**
     * Stays "unknown" until resolveHostType first runs, then holds the resolved type, "api" or
     * "white".
     */
    public static String hostType = "unknown";


    /**
     * The request must be a BaseRequest: its query parameters are read through an unconditional
     * cast, which throws ClassCastException for other types.
     */
    public static String buildUrl(@NonNull Network2.Request request) {
        Uri.Builder builder = Uri.parse(request.getUrl()).buildUpon();
        String host = NetIdcManager.INSTANCE.resolveHost(resolveHostType(), request.getUrl());
        Uri.Builder idcHostBuild = null;
        if (request.getHosts() != null && !request.getHosts().isEmpty() && !TextUtils.isEmpty(host)) {
            Uri oriUri = builder.build();
            String hostUrl = oriUri.getScheme() + "://" + host;
            String path = oriUri.getPath();
            //如果path为空，builder对象会默认生成/,所以这里路径为空的时候需要不用默认生成的
            if (!TextUtils.isEmpty(path)) {
                hostUrl += path;
            }
            idcHostBuild = Uri.parse(hostUrl).buildUpon();
        }
        if (idcHostBuild != null) {
            builder = idcHostBuild;
        }

        if (request instanceof BaseRequest) {
            BaseRequest baseRequest = (BaseRequest) request;
            boolean shouldRetry = baseRequest.shouldRetry();
            // Signing runs only when shouldRetry() is true; the "sign" value is put into
            // queryParams before they are appended, so it ends up in the URL.
            if (shouldRetry) {
                // 用token对请求体做HMAC签名
                SignEncoder encoder = SignEncoder.INSTANCE;
                String body = request.getBody();
                String sign = "";
                // A null body and a null token both become empty strings, so a MAC is still
                // computed; the body first passes through Tool.inputContent.
                String content = Tool.inputContent(body == null ? "" : body);
                String token = SdkContext.instance.token;
                String key = token == null ? "" : token;
                try {
                    // The one algorithm name from Tool.algorithm() selects both the Mac and the
                    // key spec.
                    String algorithm = Tool.algorithm();
                    Mac mac = Mac.getInstance(algorithm);
                    Charset charset = CharsetConstants.DEFAULT_CHARSET;
                    mac.init(new SecretKeySpec(Objects.requireNonNull(key.getBytes(charset)), algorithm));
                    byte[] digest = mac.doFinal(content.getBytes(charset));
                    sign = encoder.encode(digest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                baseRequest.queryParams.put("sign", sign);
            }
        }

        Map<String, String> queryParams = ((BaseRequest) request).queryParams;
        // A null or empty map adds nothing; entries are appended in the map's iteration order.
        if (queryParams != null && queryParams.size() > 0) {
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.toString();
    }

    public static String resolveHostType() {
        // Every call after the first returns the cached type, so the beta-test switch is read only
        // once.
        if (!Objects.equals(hostType, "unknown")) {
            Logger2.info("RequestServiceHelper", "inited : " + hostType);
            return hostType;
        }

        hostType = "api";
        // "white" needs beta testing enabled, an available context and the debug preference set;
        // otherwise the type stays "api".
        if (BetaTestChecker.isBetaTestEnabled() && ServiceManager.getContext() != null
                && SpUtils.getBoolean("alliance_sp_debug", "alliance_key_enable_beta_test_net", false)) {
            hostType = "white";
        }
        Logger2.info("RequestServiceHelper", "init getHostType : " + hostType);
        return hostType;
    }


    /**
     * A missing or empty entry for the current type, or any exception such as a non-String value,
     * yields "" rather than null.
     */
    @NonNull
    public static String getCurrentHost() {
        NetIdcManager idcManager = NetIdcManager.INSTANCE;
        String type = resolveHostType();
        try {
            String host = (String) idcManager.getHostMap().get(type);
            Logger2.info("NetIdcManager", "currentUsingHost Type = " + type + ",currentHost = " + host);
            if (host != null && host.length() != 0) {
                return host;
            }
        } catch (Exception e) {
            Logger2.error("NetIdcManager", "currentUsingHost error", e);
        }
        return "";
    }

    /**
     * Also casts request to BaseRequest unconditionally. Only a SecureRequest is rewritten, and
     * only while CryptoManager is enabled; otherwise url comes back unchanged.
     */
    public static String encryptUrl(String url, Network2.Request request) {
        BaseRequest httpsRequest = ((BaseRequest) request);
        if (httpsRequest instanceof SecureRequest && CryptoManager.INSTANCE.isEnabled()) {
            Logger2.info("RequestServiceHelper", "KSTE tryEncryptRequest");

            CryptoSession cryptoSession;
            if (CryptoManager.INSTANCE.isEnabled()) {
                Logger2.debug("KSTESignDecryptRequestTool", "getCurrentTool newSecurityRequest");
                cryptoSession = CryptoManager.newSecurityRequest;
            } else {
                Logger2.debug("KSTESignDecryptRequestTool", "getCurrentTool defaultSecurityRequest");
                cryptoSession = CryptoManager.defaultSecurityRequest;
            }
            byte[] secBody = cryptoSession.encrypt(request.getBody());
            // A null or empty encrypted body returns the original URL and leaves the request's
            // body and headers as they were.
            if (secBody == null || secBody.length <= 0) {
                Logger2.warn("RequestServiceHelper", "KSTE tryEncryptRequest doEncrypt error");
                return url;
            }

            String encryptUrl = cryptoSession.getEncryptUrl(url);
            if (TextUtils.isEmpty(encryptUrl)) {
                Logger2.warn("RequestServiceHelper", "KSTE tryEncryptRequest getEncryptUrl error");
                return url;
            }
            // The body and version header change only after both the encrypted body and the
            // encrypted URL were obtained, so a failure in either step leaves the request
            // untouched.
            httpsRequest.body = secBody;
            String version = cryptoSession.getVersion();
            httpsRequest.headers.put("SigCrypto-Version", version);
            return encryptUrl;
        }
        return url;
    }

}
