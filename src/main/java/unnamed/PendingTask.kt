package unnamed

/**
 * Types the start screen's hint one character per run into hintText, posting itself again on the
 * fragment's handler until the whole text is shown; position counts the characters written.
 */
class PendingTask(
    private val fragment: StartScreenFragment,
    private val position: FailureCounter,
    private val text: String
) : Runnable {
    override fun run() {
        val binding = fragment.binding ?: return
        if (position.count >= text.length) return
        position.count++
        binding.hintText.text = text.substring(0, position.count)
        if (position.count < text.length) {
            fragment.handler.postDelayed(this, CHAR_DELAY_MS)
        }
    }

    companion object {
        const val CHAR_DELAY_MS = 40L
    }
}
