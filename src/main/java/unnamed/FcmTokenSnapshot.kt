/*
 * Holds a token with its locale, topic set and timezone; two snapshots are equal exactly when all
 * four fields are equal.
 */
package unnamed

class FcmTokenSnapshot(val token: String, val locale: String, val topics: Set<String>, val timezone: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FcmTokenSnapshot) return false
        return token == other.token && locale == other.locale && timezone == other.timezone && topics == other.topics
    }

    override fun hashCode(): Int {
        // Hashes the same four fields as equals, multiplying by 31 at each step.
        var result = token.hashCode()
        result = result * 31 + locale.hashCode()
        result = result * 31 + timezone.hashCode()
        return result * 31 + topics.hashCode()
    }

    override fun toString(): String =
        "GarneNoFcmTokenSnapshot(token=$token, locale=$locale, timezone=$timezone, topics=$topics)"
}
