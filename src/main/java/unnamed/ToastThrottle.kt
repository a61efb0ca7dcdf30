package unnamed

/** When the last "can't open link" toast was shown, so a burst of taps shows one toast. */
object ToastThrottle {
    @JvmStatic
    var lastShownAt = 0L
}
