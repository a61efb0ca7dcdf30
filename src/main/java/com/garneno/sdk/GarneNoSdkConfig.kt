package com.garneno.sdk

import unnamed.Config

/** What the host app hands to [GarneNoSdk.init]. */
class GarneNoSdkConfig(
    val initToken: String,
    val environment: GarneNoSdkEnvironment,
    val carrier: Config,
    debug: Boolean,
    val callbacks: GarneNoCallbacks,
) {
    val debugLogging: Boolean = debug
}
