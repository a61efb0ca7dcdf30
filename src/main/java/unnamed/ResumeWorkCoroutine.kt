/*
 * Rebuilds Home's feature buttons on resume through setupSecondStep, using the fragment's context.
 */
package unnamed

suspend fun resumeWork(fragment: HomeFragment) {
    val context = fragment.getSafeContext()
    setupSecondStep(fragment, context)
}
