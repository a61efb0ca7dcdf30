/*
 * Enumerates named placements, each carrying a string key that is the lowercase form of its
 * constant name.
 */
package unnamed

/**
 * The key is stored separately from the constant name, so renaming a constant leaves its key, and
 * any lookup by key, unchanged.
 */
enum class NativeAdPlacement(val key: String) {
    FUNCTION_PREPARATION("function_preparation"),
    APPS_MANAGER_LOADER("apps_manager_loader"),
    JUNK_LOADER("junk_loader"),
    BIG_FILES_LOADER("big_files_loader"),
    SCREENSHOTS_LOADER("screenshots_loader"),
    DANGEROUS_APPS_LOADER("dangerous_apps_loader"),
    DANGEROUS_APPS_LIST("dangerous_apps_list"),
    APPS_MANAGER_LIST("apps_manager_list"),
    MEMORY_ANALYSIS_LIST("memory_analysis_list"),
    SYSTEM_RESULT("system_result"),
    JUNK_RESULT("junk_result"),
    BIG_FILES_RESULT("big_files_result"),
    DUPLICATE_PHOTOS_RESULT("duplicate_photos_result"),
    DUPLICATE_VIDEOS_RESULT("duplicate_videos_result"),
    DUPLICATE_CONTACTS_RESULT("duplicate_contacts_result"),
    DANGEROUS_APPS_RESULT("dangerous_apps_result"),
    SCREENSHOTS_RESULT("screenshots_result"),
    APPS_MANAGER_RESULT("apps_manager_result"),
    MEMORY_ANALYSIS_RESULT("memory_analysis_result"),
    PERSONALIZED_TIPS("personalized_tips"),
}
