/*
 * Robolectric tests that drive MainActivity from Home into the paywall, settings, general
 * settings, rate dialog, trash flow and PIN pad, and check what each shows and does. start()
 * answers any first-start dialog. open() navigates through the activity's navigator and flushes
 * fragment transactions, top() reads the fragment in the container, and click() taps a view and
 * flushes again, so each step sees the screen it led to. Billing has no products here: the paywall
 * shows fallback prices, and a purchase enters only through handlePurchases. One test draws the
 * window natively to check that labels read on their backgrounds and that chosen states differ in
 * colour.
 */
package com.zenbevex.superapp.light.billing

import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.documentfile.provider.DocumentFile
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView
import com.zenbevex.superapp.light.utils.views.rating_bar.SvgRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import unnamed.AppPrefKey
import unnamed.GeneralSettingsFragment
import unnamed.HomeFragment
import unnamed.LaunchThreeDestination
import unnamed.NavigationCommand
import unnamed.PayWallFragment
import unnamed.RateDialogBinding
import unnamed.RegularEnums
import unnamed.SettingsFragment
import unnamed.StorageUtils
import unnamed.ThemeMode
import unnamed.TrashDeleter
import unnamed.TrashFragment
import unnamed.assertLegible
import unnamed.drawWindow

@RunWith(RobolectricTestRunner::class)
class BillingScreensTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): MainActivity {
        // The device's shared storage (Home reads its access).
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The null-aware chain taps the positive button of a dialog if one is shown and does
        // nothing when none is.
        ShadowAlertDialog.getLatestAlertDialog()?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
        idle()
        return activity
    }

    private fun open(activity: MainActivity, destination: Any) {
        activity.navigator.navigate(NavigationCommand(destination, true))
        // Applies any transaction the navigation queued, so top() returns the new screen; idle()
        // then runs what that screen posted.
        activity.supportFragmentManager.executePendingTransactions()
        idle()
    }

    /**
     * Returns null when the container is empty; callers cast the result to the screen they expect,
     * so a different screen fails the test with a cast error.
     */
    private fun top(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.containerView)

    /** Home, where the splash sends a returning user, then the click on one of its views. */
    private fun fromHome(activity: MainActivity, viewId: Int) {
        open(activity, LaunchThreeDestination())
        // The !! fails the test if Home has no view with the given id.
        click(activity, (top(activity) as HomeFragment).requireView().findViewById(viewId)!!)
    }

    /**
     * The looper is idled on both sides of the flush, because a click can post work that queues a
     * transaction, and the new fragment can post work of its own.
     */
    private fun click(activity: MainActivity, view: View) {
        view.performClick()
        idle()
        activity.supportFragmentManager.executePendingTransactions()
        idle()
    }

    @Test
    fun paywallShowsTheFallbackPricesWhenBillingHasNoProducts() {
        val activity = start()
        fromHome(activity, R.id.btnPremiumHead)
        val root = (top(activity) as PayWallFragment).requireView()
        // With no billing products, the fallback price strings are shown; the backslash only
        // escapes Kotlin's template sign.
        assertEquals("\$4.99 / week", root.findViewById<TextView>(R.id.weekly_price)!!.text.toString())
        assertEquals("\$29.99 / year", root.findViewById<TextView>(R.id.yearly_price)!!.text.toString())
    }

    @Test
    fun buyingWithoutAProductLeavesTheUserUnpaidAndClosesThePaywall() {
        val activity = start()
        fromHome(activity, R.id.btnPremiumHead)
        val root = (top(activity) as PayWallFragment).requireView()
        click(activity, root.findViewById(R.id.yearly_option)!!)
        // Choosing yearly deselects weekly, so the two plans act as a single choice.
        assertTrue(root.findViewById<View>(R.id.yearly_option)!!.isSelected)
        assertFalse(root.findViewById<View>(R.id.weekly_option)!!.isSelected)
        click(activity, root.findViewById(R.id.tryFreeButton)!!)
        // The paywall closes even though nothing was bought, and the stored list stays empty.
        assertFalse(top(activity) is PayWallFragment)
        assertTrue(activity.subscriptionHelper.storedSubscriptions().isEmpty())
    }

    @Test
    fun aClosedPaywallStopsFollowingTheBillingProducts() {
        val activity = start()
        fromHome(activity, R.id.btnPremiumHead)
        val products = activity.subscriptionHelper.productIdsLiveData
        // The open paywall observes the product ids, and after the close no observer remains on
        // the LiveData.
        assertTrue(products.hasObservers())
        click(activity, (top(activity) as PayWallFragment).requireView().findViewById(R.id.closeButton)!!)
        assertFalse(top(activity) is PayWallFragment)
        assertFalse(products.hasObservers())
    }

    @Test
    fun restoringWithNothingBoughtTellsTheUserNothingWasFound() {
        val activity = start()
        fromHome(activity, R.id.btnPremiumHead)
        click(activity, (top(activity) as PayWallFragment).requireView().findViewById(R.id.restorePurchase)!!)
        // With nothing bought, restore shows the nothing_found toast and leaves the paywall on
        // top.
        assertEquals(activity.getString(R.string.nothing_found), ShadowToast.getTextOfLatestToast())
        assertTrue(top(activity) is PayWallFragment)
    }

    @Test
    fun aPurchaseTheBillingClientReportsIsRecordedAndClosesThePaywall() {
        val activity = start()
        fromHome(activity, R.id.btnPremiumHead)
        val billing = activity.subscriptionHelper
        // The test's own purchase, in the form Play Billing reports it.
        val bought = Purchase("""{"orderId":"GPA.1","packageName":"${activity.packageName}","productId":"premium_yearly",""" +
            """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","acknowledged":true}""", "")
        // The purchase is handed straight to the helper with its own connectionToken; afterwards
        // the stored list must hold its token and the paywall must be gone.
        billing.handlePurchases(billing.connectionToken, listOf(bought))
        activity.supportFragmentManager.executePendingTransactions()
        idle()
        assertEquals(listOf("token-1"), billing.storedSubscriptions().map { it.purchaseToken })
        assertFalse(top(activity) is PayWallFragment)
    }

    @Test
    fun settingsRowsOpenWhatTheyName() {
        val activity = start()
        fromHome(activity, R.id.btnSettingsHead)
        val rows = (top(activity) as SettingsFragment).requireView().findViewById<ViewGroup>(R.id.settingButtonsContainer)!!
        // Rows are read by index among nine children: index 4 is the premium row checked next, and
        // index 6 opens the privacy link.
        assertEquals(9, rows.childCount)
        // Premium is on in this build: the premium row manages the subscription.
        assertEquals(activity.getString(R.string.manage_your_premium_subscription),
            rows.getChildAt(4).findViewById<TextView>(R.id.setupStatusDescription)!!.text.toString())
        rows.getChildAt(6).performClick()
        idle()
        // nextStartedActivity takes the next unread started intent from the shadow, so it must be
        // read after the click.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(AppPrefKey.PRIVACY_LINK.key, opened.dataString)
    }

    @Test
    fun generalSettingsTurnTheWidgetOffAndPickTheTheme() {
        val activity = start()
        fromHome(activity, R.id.btnSettingsHead)
        // The second row: general settings.
        click(activity, (top(activity) as SettingsFragment).requireView().findViewById<ViewGroup>(R.id.settingButtonsContainer)!!.getChildAt(1))
        val root = (top(activity) as GeneralSettingsFragment).requireView()
        val switch = root.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.widgetProtectionSwitch)!!
        val status = root.findViewById<TextView>(R.id.widgetProtectionStatus)!!
        // The widget switch starts on; one click turns it off, and the change is both saved
        // (isWidgetShowAvailable) and shown in the status label.
        assertTrue(switch.isChecked)
        assertEquals(activity.getString(R.string.enabled), status.text.toString())
        switch.performClick()
        idle()
        assertFalse(AppPrefKey.isWidgetShowAvailable(activity))
        assertEquals(activity.getString(R.string.disabled), status.text.toString())

        // The light row: the mode is stored and applied (the activity is recreated in it).
        root.findViewById<View>(R.id.rowLight)!!.performClick()
        idle()
        assertEquals(ThemeMode.LIGHT, StorageUtils.getThemeMode(activity))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // The default night mode is process-wide static state, so it is put back to unspecified
        // for the tests that follow.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /** A user who has cleaned, a day after the first launch: Home offers the rate dialog. */
    private fun rateDialogFromHome(activity: MainActivity): RateDialogBinding {
        // The counters go straight into INTERNAL_PREFERENCES through apply(), before Home is
        // opened to read them.
        activity.getSharedPreferences("INTERNAL_PREFERENCES", 0).edit().putInt(AppPrefKey.EVERY_CLEANINGS_COUNT.key, 1)
            .putBoolean(AppPrefKey.JUNK_TASK_TODAY_COMPLETED.key, true).apply()
        val firstLaunch = AppPrefKey.getFirstActivationTime(activity)
        // Moves the first activation back 25 × 3,600,000 ms = 90,000,000 ms, which is more than a
        // day, only while Home opens; the finally restores the real time even if opening throws.
        AppPrefKey.firstActivationTime = firstLaunch - 25 * 3600_000L
        try {
            open(activity, LaunchThreeDestination())
            // Advances the looper clock three seconds, so delayed tasks that Home posts come due
            // before the dialog is returned.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        } finally {
            AppPrefKey.firstActivationTime = firstLaunch
        }
        return activity.binding.rateDialog
    }

    /** The app's own rating bar; a tap on a star sets the rating the Rate button reads (star 0: left of the first). */
    private fun tapStar(bar: SvgRatingBar, star: Int) {
        // Touches 0.3 of a star width left of star n's right edge. For padding 0, width 500 and 5
        // stars: star 5 gives x = 500 × 4.7 / 5 = 470, star 3 gives 270, and star 0 gives −30,
        // which is left of the bar and clears the rating.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (star - 0.3f) / bar.numStars
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and then an up at the bar's vertical middle, both at event time 0 with no
            // meta state, make one tap.
            bar.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, bar.height / 2f, 0))
        }
        idle()
    }

    @Test
    fun fourOrFiveStarsAskForAReviewFewerOpenTheFeedback() {
        val activity = start()
        val dialog = rateDialogFromHome(activity)
        assertEquals(View.VISIBLE, dialog.root.visibility)
        val bar = dialog.ratingBar as SvgRatingBar

        tapStar(bar, 5)
        click(activity, dialog.btnRate)
        // No Play Store here: the review flow fails and the store page of this app opens.
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tapStar(bar, 3)
        click(activity, dialog.btnRate)
        // Three stars switch the dialog to its feedback page instead of starting any activity.
        assertEquals(View.GONE, dialog.ratingContent.visibility)
        assertEquals(View.VISIBLE, dialog.feedbackContent.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** [root] is shown and each of its labels reads on what is drawn behind it. */
    private fun reads(activity: MainActivity, root: View = activity.window.decorView) {
        // isShown needs the view and every ancestor to be visible and attached to a window.
        assertTrue(root.isShown)
        assertLegible(activity, root)
    }

    /** The colour drawn at the middle of [view]'s left edge (its fill or icon, not its text). */
    private fun fillOf(activity: MainActivity, view: View): Int {
        // Window coordinates from getLocationInWindow locate the view. x is 12 px in from its left
        // edge, or half its width if narrower than 24 px, and y is its vertical middle. For a
        // 200×48 view at (40, 100), that is pixel (52, 124) of the drawn window.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return drawWindow(activity).getPixel(at[0] + minOf(12, view.width / 2), at[1] + view.height / 2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dialogsSettingsPaywallRateAndPinReadOnTheirBackgrounds() {
        // All-files access granted and a file in the trash: Home reminds of the trash.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        app.getSystemService(AppOpsManager::class.java)!!.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // A 4000-byte file is written in Download, along with its folder, and trashed through
        // TrashDeleter before the activity starts, so Home finds it.
        val trashed = File(Environment.getExternalStorageDirectory(), "Download/old.pdf").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4000)) }
        TrashDeleter.deleteOrTrash(app, DocumentFile.fromFile(trashed), RegularEnums.DOC)
        val activity = start()
        // Advances the looper clock 600 ms between steps, so changes posted with a delay take
        // effect before the next check.
        fun fade() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        open(activity, LaunchThreeDestination())
        val dialogs = activity.binding
        reads(activity, dialogs.trashBinCheckTrashDialog.root)
        // Its button opens the trash; the trash's delete asks first, its set-up opens the trash dialog.
        click(activity, dialogs.trashBinCheckTrashDialog.btnCheckTrash)
        // Up to 100 rounds of 100 ms of looper time each (10 s at most) wait for the trash list to
        // hold the one trashed file; the cast on the next line fails if the trash is not on top.
        repeat(100) { if ((top(activity) as? TrashFragment)?.adapter?.itemCount != 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val trash = (top(activity) as TrashFragment).binding!!
        click(activity, trash.actionBtn)
        fade()
        reads(activity, dialogs.deleteRequestDialog.root)
        click(activity, dialogs.deleteRequestDialog.closeBtn)
        fade()
        // Closing the delete request leaves the trash on screen with its set-up button shown.
        assertTrue(trash.goToSettingBtn.isShown)
        click(activity, trash.goToSettingBtn)
        fade()
        reads(activity, dialogs.trashBinOnboardingDialog.root)
        click(activity, dialogs.trashBinOnboardingDialog.addToTrashBtn)
        fade()

        // The bottom bar's Settings tab, then General settings: the chosen theme's row white, the other grey.
        open(activity, LaunchThreeDestination())
        click(activity, dialogs.endButton)
        assertTrue(top(activity) is SettingsFragment)
        reads(activity)
        click(activity, (top(activity) as SettingsFragment).requireView().findViewById<ViewGroup>(R.id.settingButtonsContainer)!!.getChildAt(1))
        reads(activity)
        click(activity, (top(activity) as GeneralSettingsFragment).requireView().findViewById(R.id.widgetProtectionSwitch)!!)
        reads(activity)

        // The paywall: the chosen plan's check stands apart from the other's.
        fromHome(activity, R.id.btnPremiumHead)
        val paywall = (top(activity) as PayWallFragment).requireView()
        val weekly = paywall.findViewById<View>(R.id.weekly_check)!!
        val yearly = paywall.findViewById<View>(R.id.yearly_check)!!
        reads(activity)
        // While weekly is chosen, the two checks' fills differ; after yearly is chosen, its fill
        // equals the one weekly had, so the colour follows the choice.
        val chosen = fillOf(activity, weekly)
        assertNotEquals(chosen, fillOf(activity, yearly))
        click(activity, paywall.findViewById(R.id.yearly_option)!!)
        reads(activity)
        assertEquals(chosen, fillOf(activity, yearly))

        // The rate dialog: its Rate button blue with a rating, grey without; then the feedback page.
        val rate = rateDialogFromHome(activity)
        val bar = rate.ratingBar as SvgRatingBar
        tapStar(bar, 3)
        reads(activity, rate.root)
        val rated = fillOf(activity, rate.btnRate)
        // Star 0 touches left of the bar and sets the rating to 0, so the Rate button's fill must
        // differ from its rated fill.
        tapStar(bar, 0)
        assertEquals(0f, bar.rating)
        reads(activity, rate.root)
        assertNotEquals(rated, fillOf(activity, rate.btnRate))
        tapStar(bar, 3)
        click(activity, rate.btnRate)
        assertEquals(View.VISIBLE, rate.feedbackContent.visibility)
        reads(activity, rate.root)
        click(activity, rate.btnFeedback)
        fade()

        // Home's back asks before leaving without a scan.
        open(activity, LaunchThreeDestination())
        // Back goes through the activity's dispatcher, as a system back would, so Home's
        // registered callback handles it.
        activity.onBackPressedDispatcher.onBackPressed()
        fade()
        reads(activity, dialogs.exitWithoutScanDialog.root)

        // The PIN pad laid over the window.
        val pad = PasswordScreenView(activity, null)
        // The pad is built in code and added at full size to the activity binding's root, so it is
        // drawn over the window.
        dialogs.root.addView(pad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        reads(activity, pad)
    }

    @Test
    fun thePinPadBuildsAndResetsThePin() {
        val activity = start()
        val pad = PasswordScreenView(activity, null)
        // Digits append in tap order, so 1, 9 and 0 give "190". Clear empties the pin, and close
        // also empties a partly typed pin and hides the pad.
        pad.binding.button1.performClick()
        pad.binding.button9.performClick()
        pad.binding.button0.performClick()
        assertEquals("190", pad.binding.passwordView.pin)
        pad.binding.clear.performClick()
        assertEquals("", pad.binding.passwordView.pin)
        pad.binding.button5.performClick()
        pad.binding.btnClose.performClick()
        assertEquals("", pad.binding.passwordView.pin)
        assertEquals(View.GONE, pad.visibility)
    }
}
