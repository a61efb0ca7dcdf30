/*
 * Defines the system-files scan categories. Each has a drawable and string resources plus its
 * matching rule: a set of file extensions or a list of regexes applied to names. The empty-folder
 * and LOST.DIR entries carry neither rule, so they match no file by extension or name.
 */
package unnamed

import com.zenbevex.superapp.light.R

/**
 * Categories of the system-files scan: files found by extension or by name, empty folders and
 * LOST.DIR folders, each with its icon, name and description.
 */
enum class AppInfo2(
    val iconRes: Int,
    val nameRes: Int,
    val pathRes: Int,
    val extensions: Set<String> = emptySet(),
    val namePatterns: List<Regex> = emptyList(),
) {
    LOG_FILES(R.drawable.log_file_icon, R.string.log_files, R.string.log_files_log_from_the_entire_device, setOf("log")),
    /**
     * Two extensions map to one category: "tmp" and "temp".
     */
    TEMP_FILES(R.drawable.temp_file_icon, R.string.temporary_files,
        R.string.temporary_files_usually_short_lived_caches_for_active_operations, setOf("tmp", "temp")),
    /**
     * These patterns are case-sensitive. "anr_x", "traces.txt" and "traces_1.txt" match, but
     * "Traces.txt" does not.
     */
    ANR_ERRORS(R.drawable.anr_file_icon, R.string.anr_errors,
        R.string.data_containing_error_messages_such_as_error_logs_or_crash_dumps,
        namePatterns = listOf(Regex("^anr_.*"), Regex("^traces.*\\.txt$"), Regex("^tombstone_.*"))),
    /**
     * Anchored, with an optional leading dot and IGNORE_CASE: "Analytics" and ".statistics" match,
     * "analytics2" does not.
     */
    ANALYTICS(R.drawable.analytics_file_icon, R.string.analytics_files,
        R.string.analytics_related_data_such_as_cached_statistics_of_what_you_click_in_an_app,
        namePatterns = listOf(Regex("^\\.?(analytics|statistics)$", RegexOption.IGNORE_CASE))),
    ADVERTISING(R.drawable.adverti_file_icon, R.string.advertising_files,
        R.string.advertising_related_files_such_as_cached_media,
        namePatterns = listOf(Regex("^\\.?(ads|adcache|advertising)$", RegexOption.IGNORE_CASE))),
    /**
     * \d+ needs at least one digit: ".Trash-1000" matches, ".Trash-" does not.
     */
    LINUX_FILES(R.drawable.linux_file_icon, R.string.linux_files,
        R.string.files_and_folders_that_are_created_when_the_storage_is_connected_to_a_linux_computer,
        namePatterns = listOf(Regex("^\\.Trash-\\d+$"))),
    EMPTY_FOLDERS(R.drawable.empty_folder_icon, R.string.empty_folders,
        R.string.empty_folders_from_all_over_the_device_subfolders_may_need_to_be_searched_again),
    /**
     * The same string resource serves as both the name and the description.
     */
    LOST_DIRECTORIES(R.drawable.lost_dir_file_icon, R.string.folders_lost_dir, R.string.folders_lost_dir),
}
