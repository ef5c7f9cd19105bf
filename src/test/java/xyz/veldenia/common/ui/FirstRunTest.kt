/*
 * Walks the first-run screens with launch, tap and startedFrom, keeping all state in cache. Splash
 * routing is tested by changing cache between launches. Without accepted terms the splash goes to
 * the intro, with them but no PIN it goes to creating one, and with a stored PIN it goes to
 * entering it. The intro, create and enter screens are driven by setting field text and tapping
 * buttons. Checks read the TextInputLayout errors, the stored preferences and the next started
 * activity. The all-files access screen must open its settings page and finish with OK once access
 * is granted.
 */
package xyz.veldenia.common.ui

import android.app.Activity
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import xyz.veldenia.common.R
import xyz.veldenia.common.ScreenTest
import xyz.veldenia.common.ui.home.HomeActivity
import xyz.veldenia.common.ui.intro.AppIntroActivity
import xyz.veldenia.common.ui.password.create.CreatePasswordActivity
import xyz.veldenia.common.ui.password.enter.EnterPasswordActivity
import xyz.veldenia.common.ui.permission.AllFilesAccessInfoActivity
import xyz.veldenia.common.ui.splash.SplashActivity

/** J1 to J5: the splash, the terms, creating and entering the PIN or password, all-files access. */
class FirstRunTest : ScreenTest() {

    private fun splashRoutesTo(): String {
        val splash = launch(SplashActivity::class.java)
        // Every routing check also confirms the version label.
        assertEquals("Version: 1.69", splash.findViewById<AppCompatTextView>(R.id.tvVersion).text.toString())
        return startedFrom(splash).component!!.className
    }

    @Test
    fun splashShowsTheVersionAndRoutesByWhatIsStored() {
        assertEquals(AppIntroActivity::class.java.name, splashRoutesTo())
        // State builds up across launches: the third one has accepted terms and a PIN, and the
        // stored PIN decides the route.
        cache.setTNCAcceptedLocalPref(true)
        assertEquals(CreatePasswordActivity::class.java.name, splashRoutesTo())
        cache.setEncryptionPasswordLocalPref("1234")
        assertEquals(EnterPasswordActivity::class.java.name, splashRoutesTo())
    }

    @Test
    fun continueAcceptsTheTermsAndCloseLeavesWithout() {
        val intro = launch(AppIntroActivity::class.java)
        tap(intro.findViewById(R.id.tvClickHere))
        // The link opens an outside URL by data, not a screen of this app.
        assertEquals(Uri.parse("https://en.wikipedia.org/wiki/Advanced_Encryption_Standard"), startedFrom(intro).data)

        tap(intro.findViewById(R.id.ivClose))
        assertTrue(intro.isFinishing)
        // Closing does not record acceptance, so the next launch shows a fresh intro.
        assertFalse(cache.isTNCAcceptedLocalPref())

        val again = launch(AppIntroActivity::class.java)
        tap(again.findViewById(R.id.btnContinue))
        assertTrue(cache.isTNCAcceptedLocalPref())
        assertEquals(CreatePasswordActivity::class.java.name, startedFrom(again).component!!.className)
    }

    private fun Activity.enter(field: Int, text: String) = findViewById<TextInputEditText>(field).setText(text)

    /**
     * Returns null when the layout shows no error.
     */
    private fun Activity.error(layout: Int) = findViewById<TextInputLayout>(layout).error?.toString()

    @Test
    fun createRefusesShortOrDifferentEntriesAndSavesAMatchingPair() {
        val create = launch(CreatePasswordActivity::class.java)
        // Both entries match, so the only rule broken is the length.
        create.enter(R.id.etNewPINPassword, "12")
        create.enter(R.id.etConfirmPINPassword, "12")
        tap(create.findViewById<MaterialButton>(R.id.btnSave))
        assertEquals("The PIN needs at least 4 digits", create.error(R.id.tilNewPINPassword))

        create.enter(R.id.etNewPINPassword, "1234")
        create.enter(R.id.etConfirmPINPassword, "1243")
        tap(create.findViewById<MaterialButton>(R.id.btnSave))
        assertEquals("The PINs do not match", create.error(R.id.tilConfirmPINPassword))
        // Nothing is stored while either rule fails.
        assertEquals("", cache.getEncryptionPasswordLocalPref())

        // Without all-files access the snackbar offers the info screen; its OK result goes on.
        create.enter(R.id.etConfirmPINPassword, "1234")
        tap(create.findViewById<MaterialButton>(R.id.btnSave))
        // Without all-files access a matching pair saves nothing yet and opens no screen; the
        // snackbar action is the way on.
        assertNull(shadowOf(create).nextStartedActivity)
        tap(create.findViewById(com.google.android.material.R.id.snackbar_action))
        val info = startedFrom(create)
        assertEquals(AllFilesAccessInfoActivity::class.java.name, info.component!!.className)
        grantAllFilesAccess()
        // Access must be granted before the OK result arrives; storing the PIN and opening Home
        // both follow that result.
        shadowOf(create).receiveResult(info, Activity.RESULT_OK, null)
        assertEquals("1234", cache.getEncryptionPasswordLocalPref())
        // The pair from the PIN fields is recorded as a PIN, not a password.
        assertTrue(cache.getPasswordTypeIsPINLocalPref())
        assertEquals(HomeActivity::class.java.name, startedFrom(create).component!!.className)
    }

    @Test
    fun enterShowsTheErrorForAWrongPinAndOpensHomeForTheRightOne() {
        cache.setEncryptionPasswordLocalPref("1234")
        // With access already granted, the right PIN goes straight to Home without the info
        // screen.
        grantAllFilesAccess()
        val enter = launch(EnterPasswordActivity::class.java)
        enter.enter(R.id.etEnterPINPassword, "9999")
        tap(enter.findViewById(R.id.btnCheck))
        assertEquals("Incorrect PIN", enter.error(R.id.tilEnterPINPassword))
        // A wrong PIN opens nothing.
        assertNull(shadowOf(enter).nextStartedActivity)

        enter.enter(R.id.etEnterPINPassword, "1234")
        tap(enter.findViewById(R.id.btnCheck))
        assertEquals(HomeActivity::class.java.name, startedFrom(enter).component!!.className)
    }

    @Test
    fun allFilesAccessOpensItsSettingsPageAndReturnsOkOnceGranted() {
        val info = launch(AllFilesAccessInfoActivity::class.java)
        tap(info.findViewById(R.id.btnOpenSettings))
        val settings = startedFrom(info)
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)
        // The info screen stays open while the settings page is shown.
        assertFalse(info.isFinishing)

        grantAllFilesAccess()
        // A fresh instance built after access is granted finishes during setup with RESULT_OK, the
        // result the create screen waits for.
        val controller = org.robolectric.Robolectric.buildActivity(AllFilesAccessInfoActivity::class.java).setup()
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
    }
}
