package unnamed

/**
 * The home screen's function buttons.
 */
enum class FunctionArgs {
    DANGEROUS_APPS,
    JUNK,
    SYSTEM,
    DUPLICATE_PHOTOS,
    DUPLICATE_VIDEOS,
    SCREENSHOTS,
    BIG_FILES,
    CONTACTS,
    APPS_MANAGER,
    MEMORY_ANALYSIS,
    SCHEDULER,
    PREMIUM,
    TRASH;

    var onClick: (() -> Unit)? = null

    var isDoneToday = false
}
