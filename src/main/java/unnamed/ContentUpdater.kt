package unnamed

class ContentUpdater(
    val text: String,
    val modifier: id4,
    val style: xq6,
    val onTextLayout: (pq6) -> Unit,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val changed: Int,
) : (hu0, Int) -> Unit {
    // Calls d50.a again with the captured arguments, forcing bit 0 of the flags on.
    override fun invoke(composer: hu0, changedFlags: Int) {
        // changedFlags is ignored; the flags come only from the captured changed value.
        d50.a(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, composer, changed or 1)
    }
}
