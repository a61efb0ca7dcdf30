/*
 * Ad formats, each with a short type name and a rewardable flag.
 */
package unnamed

enum class AdType2(val typeName: String, val rewardable: Boolean) {
    APPOPEN("ias", true),
    INTER("iaa", true),
    NATIVE("native", false),
    REWARDED("rewarded", true)
}
