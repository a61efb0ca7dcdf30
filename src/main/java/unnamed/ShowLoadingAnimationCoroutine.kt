package unnamed

import com.zenbevex.superapp.light.R

/**
 * Reports the result of the screenshots screen.
 * @param screen the raw animation resource that was played;
 *               R.raw.search_cleaner stands for a search, anything else for a clean
 */
fun ScreenShotsFragment.showLoadingAnimationCoroutine(screen: Int) {
    // The screen name is fixed; only the result key depends on the resource id.
    requestPostAction(
        "screenshots",
        if (screen == R.raw.search_cleaner) {
            "search_result"
        } else {
            "clean_result"
        }
    )

}
