package unnamed

/** Reports an attributed install (source id, click id, other referrer params) to the backend. */
fun interface AttributionListener {
    suspend fun recordInstall(pid: String, clickId: String, params: Map<String, String>): ResponseData?
}
