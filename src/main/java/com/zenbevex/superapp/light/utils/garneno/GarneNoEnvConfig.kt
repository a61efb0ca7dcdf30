package com.zenbevex.superapp.light.utils.garneno

/**
 * Init settings read from the garneno-env-config.json asset. The all-default instance is used when
 * that asset can't be read.
 */
data class GarneNoEnvConfig(
    val environment: String = "prod",
    val garnenoInitToken: String = "",
    val defaultTokenFlavor: String = "",
    val garnenoInitTokens: Map<String, String> = emptyMap(),
    val signingCertSha256Hex: Map<String, String> = emptyMap(),
)
