package unnamed

/**
 * The personalised tips the quick scan fills in: whether a tip is shown as done (visible), how many
 * problems it counts (valueableTips) and its message.
 */
enum class ScanTipType {
    WIDGET_PROTECTIONS,
    THREAT_NOTIFICATIONS,
    AUTO_DELETE;

    var visible: Boolean = false
    var valueableTips: Long = 0L
    var message: String? = null
    var autoDeleteEnabled: Boolean = false
}
