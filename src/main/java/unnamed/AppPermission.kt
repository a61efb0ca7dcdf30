package unnamed

/**
 * The access a feature needs before it starts (FunctionStarter) and that PermissionManager checks
 * and asks for: all-files storage, the Android/data folder, contacts, notifications, usage stats.
 */
enum class AppPermission {
    STORAGE,
    ANDROID_DATA,
    CONTACTS,
    NOTIFICATION,
    USAGE_STATS
}
