/*
 * Immutable record of one ad revenue event: an amount in micros, its currency and format, and four
 * optional labels. equals compares all seven fields, and hashCode folds the same seven with
 * multiplier 31, so equal objects always hash alike.
 */
package unnamed

class AdRevenue2(
    val valueMicros: Long,
    val currencyCode: String,
    val format: AdFormat,
    val adUnitId: String?,
    val network: String?,
    val placement: String?,
    val precision: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdRevenue2) return false

        return valueMicros == other.valueMicros &&
                currencyCode == other.currencyCode &&
                format == other.format &&
                adUnitId == other.adUnitId &&
                network == other.network &&
                placement == other.placement &&
                precision == other.precision
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high 32 bits into the low 32, so amounts that differ only in
        // their upper bits still hash differently.
        var result = valueMicros.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + format.hashCode()
        // A null optional field adds 0, while equals still compares the field itself, so null and
        // non-null values stay unequal.
        result = 31 * result + (adUnitId?.hashCode() ?: 0)
        result = 31 * result + (network?.hashCode() ?: 0)
        result = 31 * result + (placement?.hashCode() ?: 0)
        result = 31 * result + (precision?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GarneNoAdRevenue(" +
                "valueMicros=$valueMicros, " +
                "currencyCode=$currencyCode, " +
                "format=$format, " +
                "adUnitId=$adUnitId, " +
                "network=$network, " +
                "placement=$placement, " +
                "precision=$precision" +
                ")"
    }
}
