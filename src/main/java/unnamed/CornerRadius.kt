package unnamed

object CornerRadius {

    val a: Long = CornerRadius(0.0f, 0.0f)

    inline fun a(l: Long, r: Long) = l == r

    // x is stored in the high 32 bits
    inline fun b(l: Long): Float = Float.fromBits((l shr 32).toInt())

    // y is stored in the low 32 bits
    inline fun c(l: Long): Float = Float.fromBits((l and 0xffffffffL).toInt())

    fun d(l: Long): String {
        return if (b(l) == c(l)) {
            "CornerRadius.circular(${format(b(l))})"
        } else {
            "CornerRadius.elliptical(${format(b(l))}, ${format(c(l))})"
        }
    }
}
