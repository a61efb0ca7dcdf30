package unnamed

/**
 * The feature buttons of Home, in the order they are shown (Trash is always added last).
 */
class HomeFuncButtons {
    class Button(val function: FeatureType)

    enum class Entry(val button: Button) {
        JUNK(Button(FeatureType.JUNK)),
        SYSTEM(Button(FeatureType.SYSTEM)),
        DUPLICATE_PHOTOS(Button(FeatureType.DUPLICATE_PHOTOS)),
        DUPLICATE_VIDEOS(Button(FeatureType.DUPLICATE_VIDEOS)),
        SCREENSHOTS(Button(FeatureType.SCREENSHOTS)),
        BIG_FILES(Button(FeatureType.BIG_FILES)),
        APPS_MANAGER(Button(FeatureType.APPS_MANAGER)),
        MEMORY_ANALYSIS(Button(FeatureType.MEMORY_ANALYSIS)),
        CONTACTS(Button(FeatureType.CONTACTS)),
        DANGEROUS_APPS(Button(FeatureType.DANGEROUS_APPS)),
        SCHEDULER(Button(FeatureType.SCHEDULER))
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
