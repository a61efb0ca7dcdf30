package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyKey

internal object TestTagProperties {
    /** Semantics key "TestTagsAsResourceId"; when merging, the parent's value is kept. */
    @JvmField
    val testTagsAsResourceId = SemanticsPropertyKey<Boolean>("TestTagsAsResourceId", KeepFirstBoolean.instance)
}
