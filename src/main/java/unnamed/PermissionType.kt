/*
 * Pairs each permission string with a short readable label, and ordinal and values() keep the
 * declaration order.
 */
package unnamed

/**
 * permissionName holds the full dotted permission string and description a short label, and
 * nothing here looks either one up or checks it.
 */
enum class PermissionType(val permissionName: String, val description: String) {
    CAMERA(
        permissionName = "android.permission.CAMERA",
        description = "Camera",
    ),
    /**
     * Coarse and fine location are two distinct constants with distinct strings, at ordinals 1 and
     * 2, and nothing here ties one to the other.
     */
    ACCESS_COARSE_LOCATION(
        permissionName = "android.permission.ACCESS_COARSE_LOCATION",
        description = "Coarse location",
    ),
    ACCESS_FINE_LOCATION(
        permissionName = "android.permission.ACCESS_FINE_LOCATION",
        description = "Fine location",
    ),
    /**
     * Write and read contacts are separate constants, at ordinals 3 and 4.
     */
    WRITE_CONTACTS(
        permissionName = "android.permission.WRITE_CONTACTS",
        description = "Recording contacts",
    ),
    READ_CONTACTS(
        permissionName = "android.permission.READ_CONTACTS",
        description = "Reading contacts",
    ),
    /**
     * The three SMS constants, send, read and receive, hold ordinals 5, 6 and 7.
     */
    SEND_SMS(
        permissionName = "android.permission.SEND_SMS",
        description = "Sending SMS",
    ),
    READ_SMS(
        permissionName = "android.permission.READ_SMS",
        description = "Reading SMS",
    ),
    RECEIVE_SMS(
        permissionName = "android.permission.RECEIVE_SMS",
        description = "Receiving SMS",
    ),
    /**
     * MICROPHONE and RECORD_AUDIO are separate constants, with distinct strings and labels.
     */
    MICROPHONE(
        permissionName = "android.permission.MICROPHONE",
        description = "Microphone",
    ),
    RECORD_AUDIO(
        permissionName = "android.permission.RECORD_AUDIO",
        description = "Audio recording",
    ),
    WRITE_CALENDAR(
        permissionName = "android.permission.WRITE_CALENDAR",
        description = "Calendar",
    ),
    CALL_PHONE(
        permissionName = "android.permission.CALL_PHONE",
        description = "Calls",
    ),
    /**
     * Unlike most entries, the two bookmark constants use a browser package prefix instead of
     * android.permission.
     */
    READ_HISTORY_BOOKMARKS(
        permissionName = "com.android.browser.permission.READ_HISTORY_BOOKMARKS",
        description = "Reading bookmark history",
    ),
    WRITE_HISTORY_BOOKMARKS(
        permissionName = "com.android.browser.permission.WRITE_HISTORY_BOOKMARKS",
        description = "Adding bookmarks",
    ),
    WRITE_SETTINGS(
        permissionName = "android.permission.WRITE_SETTINGS",
        description = "Read or write the system settings",
    ),
    SYSTEM_ALERT_WINDOW(
        permissionName = "android.permission.SYSTEM_ALERT_WINDOW",
        description = "Creating system windows",
    ),
    BLUETOOTH_ADMIN(
        permissionName = "android.permission.BLUETOOTH_ADMIN",
        description = "Admin bluetooth",
    ),
    DISABLE_KEYGUARD(
        permissionName = "android.permission.DISABLE_KEYGUARD",
        description = "Disabling the keyboard",
    ),
    KILL_BACKGROUND_PROCESSES(
        permissionName = "android.permission.KILL_BACKGROUND_PROCESSES",
        description = "Killing background processes",
    ),
    MOUNT_FORMAT_FILESYSTEMS(
        permissionName = "android.permission.MOUNT_FORMAT_FILESYSTEMS",
        description = "Formatting the file system",
    ),
    WRITE_SECURE_SETTINGS(
        permissionName = "android.permission.WRITE_SECURE_SETTINGS",
        description = "Read or write the secure system settings",
    ),
    AUTHENTICATE_ACCOUNTS(
        permissionName = "android.permission.AUTHENTICATE_ACCOUNTS",
        description = "Account Authentication",
    ),
    /**
     * READ_ATTACHMENT uses an email package prefix and is the third entry outside
     * android.permission.
     */
    READ_ATTACHMENT(
        permissionName = "com.android.email.permission.READ_ATTACHMENT",
        description = "Read attachments",
    ),
    /**
     * As the last entry, ADD_SYSTEM_SERVICE has ordinal 23, one below values().size of 24.
     */
    ADD_SYSTEM_SERVICE(
        permissionName = "android.permission.ADD_SYSTEM_SERVICE",
        description = "Adding system services",
    ),
}
