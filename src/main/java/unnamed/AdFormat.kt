/*
 * Lists the six ad formats as enum constants.
 */
package unnamed

enum class AdFormat { APP_OPEN, BANNER, INTERSTITIAL, MREC, NATIVE, REWARDED }
