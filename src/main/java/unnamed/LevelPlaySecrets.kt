/*
 * Holds an optional app key and a string-to-string map of units, printed by a custom toString.
 */
package unnamed

data class LevelPlaySecrets(
    val appKey: String?,
    val units: Map<String, String>
) {
    // 数据类toString方法
    override fun toString(): String {
        return "GarneNoLevelPlaySecrets(appKey=$appKey, units=$units)"
    }
}
