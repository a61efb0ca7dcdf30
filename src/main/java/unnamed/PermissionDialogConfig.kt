package unnamed

/** The permission dialog MainActivity shows over its content: its name (for analytics) and what cancel does. */
class PermissionDialogConfig(
    @JvmField val name: String,
    @JvmField val onCancel: () -> Unit,
)
