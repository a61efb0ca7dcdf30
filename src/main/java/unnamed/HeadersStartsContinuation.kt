package unnamed

// Header entries take 6 ints each; yields the offset of every occupied entry.
fun headersStarts(headerParser: HeaderParser): Sequence<Int> = sequence {
    // from counts across all pages; addr restarts at each page.
    var from = 0
    for (page in headerParser.pages) {
        var addr = 0
        while (addr < page.size) {
            // An entry starting with -1 is unoccupied.
            if (headerParser.get(from) != -1) {
                yield(from)
            }
            addr += 6
            from += 6
        }
    }
}
