package com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts

/**
 * Configurations for advertisement providers. Defines the limits and policies for ad loading.
 */
data class GarneNoAdsProviderConfig(
    val descriptorLimit: Int = 10,
    val imagePreloadLimit: Int = 2,
    val metadataTtlSeconds: Long = 3600L,
    val imageCacheTtlSeconds: Long = 1800L,
    val supportInstalledApps: Boolean
)
