package unnamed

@JvmField
val SLASH: me0 = me0.a.c("/")
@JvmField
val BACKSLASH: me0 = me0.a.c("\\")
@JvmField
val SLASH_OR_BACKSLASH: me0 = me0.a.c("/\\")
@JvmField
val DOT: me0 = me0.a.c(".")
@JvmField
val DOT_DOT: me0 = me0.a.c("..")

/** Returns the length of this path's root, or -1 if it has none. */
fun tv4.rootLength(): Int {
    // Examples: "/a" gives 1, "\a" gives 1, "\\host\share" gives 6, "c:\x" gives 3, and "a/b"
    // gives -1.
    val b = this.b
    if (b.g() == 0) return -1
    if (b.l(0) == '/'.code.toByte()) {
        return 1
    }
    if (b.l(0) == '\\'.code.toByte()) {
        // A bare "\\" has size 2, so it counts as a single-backslash root.
        if (b.g() <= 2 || b.l(1) != '\\'.code.toByte()) {
            return 1 // The path starts with a single backslash.
        }
        // The path starts with `\\`. Return the index of the next backslash.
        val uncRoot = b.i(BACKSLASH.k(), 2)
        return if (uncRoot == -1) b.g() else uncRoot
    }
    // "c:" and "c:x" return -1 here, because a volume root needs the backslash at index 2.
    if ((b.g() > 2) && (b.l(1) == ':'.code.toByte()) && (b.l(2) == '\\'.code.toByte())) {
        val c = b.l(0).toInt().toChar()
        if (c in 'a'..'z' || c in 'A'..'Z') {
            // The path starts with a Windows volume letter like "c:\..".
            return 3
        }
    }
    return -1
}

/** Resolves two parts of a file path. */
fun tv4.resolve(other: tv4, normalize: Boolean): tv4 {
    // other replaces this path entirely when it has its own root or when e() is non-null.
    if (other.rootLength() != -1 || other.e() != null) return other
    // Separator preference: this path's separator, then other's, then the one named by tv4.c.
    var separator = findSeparator()
        ?: other.findSeparator()
        ?: stringToSeparator(tv4.c)

    val buffer = pb0()
    buffer.I(b)
    // A separator is added only when this path wrote bytes, so "" resolved with "a" gives "a".
    if (buffer.c > 0L) buffer.I(separator!!)
    buffer.I(other.b)
    return buffer.normalize(normalize)
}

fun tv4.findSeparator(): me0? = when {
    // A path containing both kinds of separator reports SLASH.
    me0.j(b, SLASH) != -1 -> SLASH
    me0.j(b, BACKSLASH) != -1 -> BACKSLASH
    else -> null
}

/**
 * Returns a path with all '.' and empty segments removed.
 *
 * - If `collapse` is true then this will also collapse segments like `a/foo/../b` into `a/b`. This
 *   will leave leading '..' segments so as `../../a/.` becomes `../../a`.
 */
fun pb0.normalize(collapse: Boolean): tv4 {
    val result = pb0()

    // Consume the leading separators, remembering the type of the first one.
    var separator: me0? = null
    var slashCount = 0
    while (true) {
        if (!s(0L, SLASH) && !s(0L, BACKSLASH)) break
        val b = readByte()
        if (separator == null) separator = byteToSeparator(b)
        slashCount++
    }

    // Two or more leading backslashes mark a UNC root. Any number of them is written back as
    // exactly two.
    val removeTrailingSlash = (slashCount >= 2) && (separator == BACKSLASH)
    if (removeTrailingSlash) {
        // Re-add the separator in the path's separator type.
        result.I(separator!!)

        // Also re-add the second slash of a UNC root as it's not part of the separator.
        result.I(separator)
    } else if (slashCount > 0) {
        // Consume '/' and use the preferred separator.
        result.I(separator!!)
    } else {
        // No path separators so far; look for one.
        val nextSlash = r(SLASH_OR_BACKSLASH)
        if (separator == null) {
            separator = if (nextSlash == -1L) {
                // We couldn't find any separators, use the default directory separator.
                stringToSeparator(tv4.c)
            } else {
                // We found a separator and we haven't seen an earlier separator.
                byteToSeparator(p(nextSlash))
            }
        }
        if (separator == BACKSLASH) {
            // A volume prefix is recognised only when the chosen separator is a backslash.
            if (c >= 2 && p(1L) == ':'.code.toByte()) {
                // The path contains a Windows volume like 'c:\'.
                val c = p(0L).toInt().toChar()
                if (c in 'a'..'z' || c in 'A'..'Z') {
                    if (nextSlash == 2L) {
                        // "c:\x" keeps "c:\" as its root, while "c:x" keeps only "c:".
                        result.Y(this, 3L) // Like 'c:\'.
                    } else {
                        result.Y(this, 2L) // Like 'c:'.
                    }
                }
            }
        }
    }
    // This is fixed before the segments are read, so only a leading separator or volume counts as
    // a root.
    val foundRoot = result.c > 0L

    // Consume each segment, normalizing slashes into the preferred type as we go.
    val segments = mutableListOf<me0>()
    while (true) {
        if (exhausted()) break
        val nextSlash = r(SLASH_OR_BACKSLASH)
        val segment: me0 = when (nextSlash) {
            -1L -> readByteString(c) // The rest of this is a single segment.
            else -> {
                val segment = readByteString(nextSlash)
                readByte() // Discard the slash.
                segment
            }
        }
        if (segment == DOT_DOT) {
            // With a root, "/../a" becomes "/a" whether or not collapse is set.
            if (foundRoot && segments.isEmpty()) {
                continue // Omit '..' because it is going above root.
            } else if (collapse && (foundRoot || segments.isNotEmpty() && segments.last() != DOT_DOT)) {
                // For "\\host\..", the host segment is kept, so the result is "\\host".
                if (removeTrailingSlash && segments.size == 1) {
                    continue // Omit '..' because it needs to follow a UNC prefix like '\\host\share'.
                }
                // With collapse, "a/b/../c" becomes "a/c". A ".." that follows another ".." is
                // kept, as in "../../a".
                segments.removeLastOrNull() // Remove the previous non-'..' segment.
                continue
            }
            // Fall through to add '..' to segments.
        } else if (segment == DOT || segment == me0.e_3) {
            // Skipping these turns "a/./b" into "a/b".
            continue
        }
        segments += segment
    }
    for (i in segments.indices) {
        if (i > 0) result.I(separator!!)
        result.I(segments[i])
    }

    // Write a single '.' if the path is empty.
    if (result.c == 0L) {
        result.I(DOT)
    }

    return tv4(result.readByteString(result.c))
}

fun byteToSeparator(b: Byte): me0? {
    // A byte that is neither separator goes to ErrorThrower.d. Null is returned only if that call
    // returns.
    when (b) {
        '/'.code.toByte() -> return SLASH
        '\\'.code.toByte() -> return BACKSLASH
        else -> ErrorThrower.d("not a directory separator: $b")
    }
    return null
}

fun stringToSeparator(separator: String): me0? {
    when (separator) {
        "/" -> return SLASH
        "\\" -> return BACKSLASH
        else -> ErrorThrower.d("not a directory separator: $separator")
    }
    return null
}
