package com.garneno.sdk

import android.content.Context

/**
 * Which backend the SDK talks to. "local" is the stand-in backend on this machine, reached through
 * the system property [BACKEND_URL_PROPERTY] (default [DEFAULT_LOCAL_BACKEND_URL]); any other
 * environment uses the base URLs its init token carries.
 */
class GarneNoSdkEnvironment(
    val name: String,
    val skSdkVersion: String,
) {
    var appVersionName: String = ""
        private set

    fun isAltStoreBuild(): Boolean = false

    fun isLocal(): Boolean = name.equals("local", ignoreCase = true)

    fun localBackendUrl(): String = System.getProperty(BACKEND_URL_PROPERTY) ?: DEFAULT_LOCAL_BACKEND_URL

    internal fun attach(context: Context) {
        appVersionName =
            runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
                .getOrNull().orEmpty()
    }

    companion object {
        const val BACKEND_URL_PROPERTY = "garneno.backend.url"
        const val DEFAULT_LOCAL_BACKEND_URL = "http://127.0.0.1:8086/"
    }
}
