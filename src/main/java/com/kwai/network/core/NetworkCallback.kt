/*
 * Turns a raw-string network result into a typed Callback<T>. Only the first onFailure or
 * onResponse call is acted on; later ones are logged and dropped. Failures go to the delegate
 * unchanged. When NetIdcManager is ready and enabled and the request has fallback URLs, a failure
 * may also move the request's host type to the next CDN URL, and a later success may move it back
 * to the main host once a minute has passed. Response text is either decrypted and read as an
 * ApiResponse envelope or parsed straight into T: a String type stays raw and any other type is
 * filled through DataRule.parseJson. Every delegate call is handed to AdService.post rather than
 * run inline.
 */
package com.kwai.network.core

import android.os.SystemClock
import android.text.TextUtils
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

/**
 * With a null delegate, failures and empty responses reach no one, and parseBody and
 * decryptResponse return null without posting anything.
 */
class NetworkCallback<T>(val delegate: Callback<T>?) : Callback<String> {
        /**
         * Set by whichever of onFailure or onResponse runs first. Any later call only logs;
         * onResponse also reports the duplicate through reportNetworkError.
         */
        @Volatile
        var callbacked = false

        /**
         * The delegate's failure is posted before the host-switch work, so the caller is told
         * whatever the switch logic does or throws.
         */
        override fun onFailure(req: Request?, error: Exception?, errorInfo: ErrorInfo) {
            if (callbacked) {
                Logger2.i(TAG, "onFailure callbacked")
                return
            }
            callbacked = true
            post { failWith(req, error, errorInfo) }
            // Used only as the error_message field of the failover analytics event.
            var errMsg = "errCode:${errorInfo.code} errMsg${error?.message}"

            if (req != null) {
                // Failover runs only for requests that carry at least one fallback URL. A null
                // fallbackUrls counts as zero.
                if (NetIdcManager.isReady() && NetIdcManager.isNetIdcEnabled() && !TextUtils.isEmpty(
                        req.url) && (req.fallbackUrls?.size
                        ?: 0) > 0
                ) {
                    var hostType = RequestHelper.resolveHostType()
                    val str = NetIdcManager.resolveHost(hostType, req.url!!)
                    if (!TextUtils.isEmpty(str)) {
                        hostType = RequestHelper.resolveHostType()
                        val currentHost = str
                        if (currentHost != null && currentHost.isNotEmpty()) {
                            Logger2.d("NetIdcManager", "trySwitchHost hostType = $hostType $currentHost")
                            // 取出来当前的localHost和host是否相同
                            val oldHost = NetIdcManager.getHostMap().get(hostType)
                            // 计数
                            var currentCount = 0

                            // The next CDN URL comes from the stored index plus one, wrapping to
                            // zero. With three URLs and a stored index of 2, the count becomes 3,
                            // wraps to 0, and urls[0] is chosen; a stored index of 0 gives
                            // urls[1]. With no index stored, 0 is used. A missing or empty URL
                            // list, or any exception, yields "" and prevents a switch.
                            val backupHost: String = try {
                                currentCount = NetIdcManager.getIndexMap().get(hostType) ?: 0
                                val cdnConfigItem =
                                    NetIdcManager.getCdnConfigMap()[hostType] as AllianceColdConfig.CdnConfigItem?
                                val urls = cdnConfigItem?.urls
                                if (urls == null || urls.isEmpty()) {
                                    ""
                                } else {
                                    val size = urls.size
                                    currentCount++
                                    // 当前正在使用的域名是最后一个，切换到第一个
                                    if (currentCount >= size) {
                                        // Wrapping past the last URL also passes the config's ips
                                        // to SwitchNotifier, before the first URL is returned.
                                        currentCount = 0
                                        Logger2.w(
                                            "NetIdcManager", "当前正在使用的域名是最后一个，切换到第一个"
                                        )
                                        // 通知所有的
                                        val cdnConfigItem1 = NetIdcManager.getCdnConfigMap()[hostType] as AllianceColdConfig.CdnConfigItem?
                                        SwitchNotifier.notifyHosts(cdnConfigItem1?.ips)
                                    }
                                    urls[currentCount]
                                }
                            } catch (e: Exception) {
                                Logger2.e("NetIdcManager", "getNextBackUpHost error", e)
                                ""
                            }
                            // The switch happens only when the host resolved for this URL still
                            // equals the one in the host map. If another failure has already
                            // changed the host, this request does not advance it again.
                            if (backupHost.isNotEmpty() && currentHost.isNotEmpty() && oldHost != null && oldHost.isNotEmpty() && TextUtils.equals(
                                currentHost, oldHost
                            ) // 检测域名有没有变化
                            ) {
                                // 事务加锁
                                val switchState =
                                    NetIdcManager.getServiceMap()[hostType] ?: SwitchState(SystemClock.elapsedRealtime())
                                // The SwitchState lock lets only one caller holding this state run
                                // a switch at a time. A caller that finds it held logs and skips.
                                // The finally block always releases it.
                                if (switchState.lock.compareAndSet(false, true)) {
                                    try {
                                        // 切换域名
                                        NetIdcManager.updateHost(hostType, backupHost)
                                        // Only the "api" type keeps its SwitchState. Other types
                                        // leave no record in the service map, so onResponse never
                                        // tries to move them back to the main host.
                                        if (hostType == "api") {
                                            Logger2.w("NetIdcManager", "当前非主域名 存一份数据，方便后面域名回退")
                                            NetIdcManager.getServiceMap()[hostType] = switchState
                                        } else {
                                            Logger2.w("NetIdcManager", "直接切换，不用备份域名回滚")
                                        }
                                        HostFailoverStats.run {
                                            // intervalMs is updated only after an earlier switch.
                                            // On the first switch, time_ms reports whatever
                                            // intervalMs already held. lastSwitchTime is updated
                                            // even when tracking is disabled.
                                            if (lastSwitchTime > 0) {
                                                intervalMs = System.currentTimeMillis() - lastSwitchTime
                                            }
                                            lastSwitchTime = System.currentTimeMillis()
                                            val param = JSONObject()
                                            param.put("status", 0)
                                            param.put("original_host", currentHost)
                                            param.put("new_host", backupHost)
                                            param.put("error_message", errMsg)
                                            param.put("time_ms", intervalMs)
                                            if (enabled) {
                                                AnalyticsHolder.analytics!!.track(
                                                    "domain_failover_hosts_switch", param
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    } finally {
                                        // 事务解锁
                                        switchState.lock.set(false)
                                    }
                                } else {
                                    Logger2.w(
                                        "NetIdcManager", "域名切换中，不能立马修改域名"
                                    )
                                }
                            } else {
                                Logger2.w("NetIdcManager", "不符合域名切换条件")
                            }
                        }

                    }

                }
            }

        }

        override fun onResponse(req: Request?, resp: String?, errorInfo: ErrorInfo) {
            // Any response, even a duplicate, clears the per-run error count that
            // reportNetworkError checks.
            errorTimes = 0
            if (callbacked) {
                Logger2.i(TAG, "onResponse callbacked")
                reportNetworkError("onResponse", req, null)
                return
            }
            callbacked = true

            if (req != null) {
                if (NetIdcManager.isReady() && NetIdcManager.isNetIdcEnabled() && !TextUtils.isEmpty(
                        req.url) && (req.fallbackUrls?.size
                        ?: 0) > 0
                ) {
                    val hostType = RequestHelper.resolveHostType()
                    Logger2.w("NetIdcManager", "tryReset2MainHostByChangeModel hostType = $hostType")
                    try {
                        val switchState = NetIdcManager.getServiceMap()[hostType]
                        // Without CDN config or a switch record for this host type, no move back
                        // to the main host is tried.
                        if (NetIdcManager.getCdnConfigMap().isEmpty() || switchState == null) {
                            Logger2.w("NetIdcManager", "无域名切换记录 无需切回主域名")
                        } else {
                            // 限制时间间隔
                            val interval = SystemClock.elapsedRealtime() - switchState.startTime
                            // Example: if the switch began at elapsed 10,000 ms, a response at
                            // 50,000 ms gives 40,000 and is skipped. A response at 75,000 ms gives
                            // 65,000 and proceeds. startTime is measured on the same
                            // elapsedRealtime clock.
                            if (interval < 60000L) {
                                Logger2.w(
                                    "NetIdcManager", "interval = $interval 时间间隔不合法，或者锁持有了，暂时不能尝试回滚域名"
                                )
                            } else {
                                // 事务加锁
                                if (!switchState.lock.compareAndSet(
                                        false, true
                                    ) // 没有锁定才加锁
                                ) {
                                    Logger2.w(
                                        "NetIdcManager", "interval = $interval 时间间隔不合法，或者锁持有了，暂时不能尝试回滚域名"
                                    )
                                } else {
                                    // On success the record is removed, so the next response sees
                                    // no switch record. On failure the same state is put back with
                                    // its original startTime, so every later response past the
                                    // minute tries again.
                                    try {
                                        // 必须满足以下条件，才会走到这里:
                                        // 1、域名到达1分钟以上
                                        // 会到主域名吗？
                                        if (NetIdcManager.tryBackToMainHost(hostType)) {
                                            NetIdcManager.getServiceMap().remove(hostType)
                                            Logger2.w("NetIdcManager", "切换主域名成功了，移除信息记录")
                                        } else {
                                            NetIdcManager.getServiceMap()[hostType] = switchState
                                            Logger2.w("NetIdcManager", "切换主域名失败了，更新信息记录")
                                        }
                                    } catch (e: Exception) {
                                        Logger2.e("NetIdcManager", "tryReset2MainHostByChangeModel inner error", e)
                                    } finally { // 事务解锁
                                        switchState.lock.set(false)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.e("NetIdcManager", "tryReset2MainHostByChangeModel outer error", e)
                    }
                }
            }


            // An empty body counts as success, with null data, only for HEAD requests. For any
            // other method it is a failure.
            if (TextUtils.isEmpty(resp)) {
                if (TextUtils.equals(req?.method, "HEAD")) {
                    post { succeedNull(req, errorInfo) }
                } else {
                    post { failNullResponse(req, errorInfo) }
                }
                return
            } else {
                val baseRequest: BaseRequest? = if (req is BaseRequest) req else null

                // Only BaseRequest instances whose shouldEncrypt returns true use the ApiResponse
                // envelope. All other requests are parsed directly as T.
                if (baseRequest != null && baseRequest.shouldEncrypt()) {
                    val body = decryptResponse(req, resp!!, errorInfo)

                    // A null envelope means decryptResponse has already posted a parse failure, or
                    // there is no delegate. Either way nothing more is posted here.
                    if (body != null) {

                        // 判断result
                        val result = body.status == 200
                        val resMsg = body.message

                        if (req != null && req is BaseRequest) {
                            val headers = req.headers
                            if (headers != null && req is SecureRequest) {
                                val sessionId = headers["SigCrypto-Version"]
                                if (!TextUtils.isEmpty(sessionId)) {
                                    // 操作session
                                    val session = CryptoManager.getSession(sessionId)
                                    if (session != null && CryptoManager.isEnabled) {
                                        if (result) {
                                            session.reset()
                                        } else {
                                            // 解密响应 响应报错
                                            if (!TextUtils.isEmpty(resMsg)) {
                                                // Because && binds tighter than ||, DECRYPT_FAILURE
                                                // resets the session whatever the status, while
                                                // SIGN_INVALID resets it only with status 400.
                                                if (body.status == 400 && resMsg == "SIGN_INVALID" || resMsg == "DECRYPT_FAILURE") {
                                                    session.reset(resMsg);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Only status 200 is success. A missing status reads as 0 and goes to
                        // failWithServerError.
                        if (body.status == 200) {
                            post { succeedWith(req, body.data, errorInfo) }
                        } else {
                            post { failWithServerError(req, body, errorInfo) }
                        }
                    }
                } else {
                    val body = parseBody(req, resp!!, errorInfo)
                    // A null body has already been reported by parseBody through failEmptyResponse
                    // or failParse.
                    if (body != null) {
                        post { succeedWith(req, body, errorInfo) }
                    } else {
                        return
                    }
                }
            }
        }

        /**
         * Returns the parsed T, or null after posting the matching failure. A String target keeps
         * resp as it is. Any other class is created by its no-argument constructor and must be a
         * DataRule; otherwise the cast throws and failParse is posted.
         */
        fun parseBody(req: Request?, resp: String, errorInfo: ErrorInfo): T? {
            val callback = delegate ?: return null
            var body: Any? = resp
            try {
                if (callback is ParsedCallback<*>) {
                    // for response of string type
                    if (!TextUtils.equals("class java.lang.String", callback.clazz.toString())) {
                        // An empty text with a non-String class becomes null and ends in
                        // failEmptyResponse. onResponse itself never passes empty text here.
                        if (!TextUtils.isEmpty(resp)) {
                            //json to object
                            var t = callback.clazz.newInstance()
                            (t as DataRule).parseJson(JSONObject(resp))
                            body = t
                        } else {
                            body = null
                        }
                    }
                } else {
                    // Other callbacks take the first type argument of their class's first interface,
                    // as in decryptResponse: String keeps the raw text, any other class is a DataRule
                    // filled from it.
                    val dataType = (callback.javaClass.genericInterfaces[0] as ParameterizedType).actualTypeArguments[0]
                    // If the callback's class declares no interfaces directly, or its first one is
                    // not parameterized, indexing or the cast throws and the catch posts
                    // failParse.
                    if (!TextUtils.equals("class java.lang.String", dataType.toString())) {
                        var t = (dataType as Class<*>).newInstance()
                        (t as DataRule).parseJson(JSONObject(resp))
                        body = t
                    }
                }
            } catch (e: Exception) {
                // Reflection, JSON and cast errors all end here, so the delegate receives a single
                // "Json.fromJson error" failure that wraps the cause.
                post { failParse(req, e, errorInfo) }
                return null
            }

            if (body == null) {
                post { failEmptyResponse(req, errorInfo) }
                return null
            }
            // This cast is unchecked; a wrong T only surfaces where the delegate uses the value.
            return body as T
        }

        /**
         * Builds an ApiResponse from status, message and data, after decrypting the text with the
         * session named by the SigCrypto-Version header. port, host and timestamp are read and
         * discarded. Returns null after posting failParse on any parse error.
         */
        fun decryptResponse(
            req: Request?, resp: String, errorInfo: ErrorInfo
        ): ApiResponse<T>? {
            val delegate = delegate ?: return null
            var decryptResponseStr = resp
            // A non-null req is cast to BaseRequest. onResponse calls this only after confirming
            // that, so the cast holds on that path.
            if (!TextUtils.isEmpty(resp) && req != null) {
                // 加密 加密了，还是没有加密，要根据请求来
                val baseRequest = req as BaseRequest
                val header = baseRequest.headers
                if (header != null) {
                    if (baseRequest is SecureRequest) {
                        // 这里才是加密的数据
                        // 做解密
                        if (CryptoManager.isEnabled) {
                            // 根据sessionId去操作
                            val session = CryptoManager.getSession(header["SigCrypto-Version"])
                            if (session != null) {
                                // 判断请求和响应是否加密
                                val decryptStr = session.decrypt(decryptResponseStr as String)
                                // An empty decryption result keeps the raw text, which is then
                                // parsed as plain JSON.
                                if (!TextUtils.isEmpty(decryptStr)) {
                                    Logger2.w("RequestServiceHelper", "KSTE Decrypt success:${req.url}:$decryptStr")
                                    decryptResponseStr = decryptStr
                                } else {
                                    Logger2.w("RequestServiceHelper", "KSTE not Decrypt:${req.url}:$resp")
                                }
                            } else {
                                Logger2.w("RequestServiceHelper", "KSTE not Decrypt:${req.url}:$resp")
                            }

                        } else {
                            Logger2.w("RequestServiceHelper", "KSTE not Decrypt:${req.url}:$resp")
                        }
                    } else {
                        Logger2.w("RequestServiceHelper", "KSTE not Decrypt:${req.url}:$resp")
                    }
                }

            }

            Logger2.w(TAG, "DecryptResponse ${req?.url}:$decryptResponseStr")

            try {
                // json to apiresponse
                if (delegate is ParsedCallback<*>) {
                    val response = ApiResponse<T>()

                    // optString returns "" for a missing data key and the text of a nested object.
                    // So {"status":200,"data":{...}} gives data text that is parsed again into the
                    // DataRule.
                    val jsonObject = JSONObject(decryptResponseStr)

                    jsonObject.optInt("port")
                    jsonObject.optString("host")
                    response.status = jsonObject.optInt("status")
                    response.message = jsonObject.optString("message")
                    jsonObject.optString("timestamp")

                    // parse data
                    val dataJsonStr = jsonObject.optString("data")

                    // A String target receives the data text as it is, including "" when data is
                    // absent.
                    if (TextUtils.equals(
                            "class java.lang.String", delegate.clazz.toString()
                        )
                    ) {
                        response.data = dataJsonStr as T
                    } else if (!TextUtils.isEmpty(dataJsonStr)) {
                        // Empty data text for a non-String class gives null data rather than a
                        // failure. onResponse then still reports success on status 200.
                        var t = delegate.clazz.newInstance()
                        (t as DataRule).parseJson(JSONObject(dataJsonStr))
                        response.data = t as T
                    } else {
                        response.data = null
                    }

                    return response
                }
            } catch (e: Exception) {
                // After a parse failure here, null is returned and the generic-interface path
                // below is skipped.
                post { failParse(req, e, errorInfo) }
                return null
            }

            val genericInterfaces = delegate.javaClass.genericInterfaces
            if (genericInterfaces != null) {
                try {
                    // An empty genericInterfaces array makes this index throw, so the catch posts
                    // failParse instead of reaching the final null.
                    val interfaceType = genericInterfaces[0]
                    // 如果里面是泛型，就取优势的泛型做解析
                    val dataType =
                        (interfaceType as ParameterizedType).actualTypeArguments[0]
                    // ApiResponse<T>
                    val response = ApiResponse<T>()

                    val jsonObject = JSONObject(decryptResponseStr)

                    jsonObject.optInt("port")
                    jsonObject.optString("host")
                    response.status = jsonObject.optInt("status")
                    response.message = jsonObject.optString("message")
                    jsonObject.optString("timestamp")

                    // parse data
                    val dataJsonStr = jsonObject.optString("data")


                    if (TextUtils.equals(
                            "class java.lang.String", dataType.toString()
                        )
                    ) {
                        response.data = dataJsonStr as T

                    } else if (!TextUtils.isEmpty(dataJsonStr)) {

                        var t = (dataType as Class<*>).newInstance()
                        (t as DataRule).parseJson(JSONObject(dataJsonStr))
                        response.data = t as T
                    } else {
                        response.data = null
                    }
                    return response
                } catch (e: Exception) {
                    post { failParse(req, e, errorInfo) }
                    return null
                }
            }
            // The Java reflection API returns an empty array rather than null, so this line is
            // only reached when genericInterfaces is null.
            return null
        }

        private fun failWith(req: Request?, error: Exception?, errorInfo: ErrorInfo) {
            delegate?.onFailure(req, error, errorInfo)
        }

        /**
         * Overwrites the shared ErrorInfo's code and message with the server's status and message
         * before passing it to the delegate.
         */
        private fun failWithServerError(req: Request?, body: ApiResponse<T>, errorInfo: ErrorInfo) {
            val delegate = delegate
            if (delegate != null) {
                val error = RuntimeException("商业化业务后台服务返回错误 message: ${body.message}")
                errorInfo.code = body.status
                errorInfo.message = body.message
                delegate.onFailure(req, error, errorInfo)
            }
        }

        private fun failNullResponse(req: Request?, errorInfo: ErrorInfo) {
            delegate?.onFailure(req, RuntimeException("alliance response is null"), errorInfo)
        }

        private fun failEmptyResponse(req: Request?, errorInfo: ErrorInfo) {
            // The !! holds on the shown path, because parseBody returns early when delegate is
            // null and is the only caller.
            delegate!!.onFailure(req, RuntimeException("response is null"), errorInfo)
        }

        private fun failParse(req: Request?, e: Exception, errorInfo: ErrorInfo) {
            Logger2.e(TAG, e.message, e)
            // Called only from parseBody and decryptResponse, after both have returned early on a
            // null delegate.
            delegate!!.onFailure(req, RuntimeException("Json.fromJson error", e), errorInfo)
        }

        private fun succeedWith(req: Request?, data: T?, errorInfo: ErrorInfo) {
            delegate?.onResponse(req, data, errorInfo)
        }

        private fun succeedNull(req: Request?, errorInfo: ErrorInfo) {
            delegate?.onResponse(req, null, errorInfo)
        }

        /**
         * Looks up AdService on every call. When none is registered, the runnable is dropped and
         * the delegate never hears about this result.
         */
        fun post(runnable: Runnable) {
            val adService = ServiceManager.get(AdService::class.java)
            adService?.post(runnable)
        }

        companion object {
            private const val TAG = "NetworkService"

            /**
             * Read by reportNetworkError as a cap of 50 reports.
             */
            @Volatile
            var totalErrorTimes = 0

            /**
             * Reset to 0 by every onResponse call and read by reportNetworkError as a cap of 5.
             */
            @Volatile
            var errorTimes = 0
        }

        /**
         * Sends an alliance_network_error event with the URL, both counters, the error message and
         * the status label. A missing URL or message is sent as " ".
         */
        fun reportNetworkError(
            status: String, req: Request?, error: Exception?
        ) {

            Logger2.i(TAG, "tryReportNetWorkException $status ${error?.message}")

            // Reporting stops once errorTimes exceeds 5 or totalErrorTimes exceeds 50. At 5 and 50
            // exactly, events are still sent.
            if (errorTimes > 5 || totalErrorTimes > 50) {
                return
            }
            val param = JSONObject()
            param.put("url", req?.url ?: " ")
            param.put("error_times", errorTimes)
            param.put("total_error_times", totalErrorTimes)
            param.put("msg", error?.message ?: " ")
            param.put("status", status)
            AnalyticsHolder.analytics!!.trackError("alliance_network_error",param)
        }

    }
