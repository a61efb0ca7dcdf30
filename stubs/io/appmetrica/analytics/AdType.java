package io.appmetrica.analytics;

/** Stand-in for the AppMetrica SDK's ad types. */
public enum AdType { NATIVE, BANNER, REWARDED, INTERSTITIAL, MREC, APP_OPEN, OTHER }
