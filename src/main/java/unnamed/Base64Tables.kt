/*
 * Holds the standard and URL-safe Base64 alphabets as byte arrays, which differ only in their last
 * two symbols.
 */
package unnamed

internal object Base64Tables {
    val STANDARD_ALPHABET = ByteSequence.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data
    val URL_SAFE_ALPHABET = ByteSequence.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").data
}
