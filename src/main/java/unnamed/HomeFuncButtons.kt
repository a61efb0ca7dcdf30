package unnamed

/**
 * The feature buttons of Home, in the order they are shown (Trash is always added last).
 */
class HomeFuncButtons {
    class Button(val function: FunctionArgs)

    enum class Entry(val button: Button) {
        JUNK(Button(FunctionArgs.JUNK)),
        SYSTEM(Button(FunctionArgs.SYSTEM)),
        DUPLICATE_PHOTOS(Button(FunctionArgs.DUPLICATE_PHOTOS)),
        DUPLICATE_VIDEOS(Button(FunctionArgs.DUPLICATE_VIDEOS)),
        SCREENSHOTS(Button(FunctionArgs.SCREENSHOTS)),
        BIG_FILES(Button(FunctionArgs.BIG_FILES)),
        APPS_MANAGER(Button(FunctionArgs.APPS_MANAGER)),
        MEMORY_ANALYSIS(Button(FunctionArgs.MEMORY_ANALYSIS)),
        CONTACTS(Button(FunctionArgs.CONTACTS)),
        DANGEROUS_APPS(Button(FunctionArgs.DANGEROUS_APPS)),
        SCHEDULER(Button(FunctionArgs.SCHEDULER))
    }
}

/** What a Home button shows under its title: a string resource, or a text with a sub-line. */
sealed class FuncDescription {
    class Res(val textRes: Int) : FuncDescription()

    class Text : FuncDescription() {
        var text: String = ""
        var subText: String = ""
        var highlighted: Boolean = false
    }
}

/** The kind of a Home button: it picks the badge, the arrow and the premium look. */
enum class FuncCategory {
    CLEANING,
    SECURITY,
    PREMIUM,
    OTHER
}
