/*
 * Drives the edfpro screens under Robolectric, building each crypto screen straight from its own
 * launch intent. Those intents carry only a key and a path, so the round trip puts its cipher
 * settings in PreferenceUtils before building either screen. The settings test reads the saved
 * choices back from the same place. Output lands under ED/Encrypted Files and ED/Decrypted Files
 * and keeps the source's file name.
 */
package xyz.veldenia.edfpro

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import xyz.veldenia.common.R
import xyz.veldenia.common.ScreenTest
import xyz.veldenia.common.ui.old.home.OldHomeActivity
import xyz.veldenia.edfpro.activities.AppIntroActivity
import xyz.veldenia.edfpro.activities.DecryptFileActivity
import xyz.veldenia.edfpro.activities.DecryptSuccessActivity
import xyz.veldenia.edfpro.activities.EncryptFileActivity
import xyz.veldenia.edfpro.activities.EncryptSuccessActivity
import xyz.veldenia.edfpro.activities.PrivacyPolicyActivity
import xyz.veldenia.edfpro.activities.SelectAlgorithmActivity
import xyz.veldenia.edfpro.activities.SplashActivity
import xyz.veldenia.edfpro.fragments.MainMenuBSFragment
import xyz.veldenia.edfpro.utils.PreferenceUtils

/** J15 to J20: the older edition's screens, each started with its own intent. */
class OlderEditionTest : ScreenTest() {

    private val root = Environment.getExternalStorageDirectory()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun splashLeadsToTheNotesWhoseContinueWaitsForTheConfirmBox() {
        // Starts unaccepted, so the check that an unticked Continue leaves the flag false does not
        // depend on stored state.
        PreferenceUtils.setIsTNCAcceptedToPref(false)
        val splash = launch(SplashActivity::class.java)
        assertEquals("Version: 1.69", splash.text(R.id.tvVersion))
        // The splash must start the notes screen next.
        assertEquals(AppIntroActivity::class.java.name, startedFrom(splash).component!!.className)

        val intro = launch(AppIntroActivity::class.java)
        tap(intro.findViewById(R.id.btnContinue))
        // Unticked, Continue only shows a toast: nothing starts and acceptance stays unsaved.
        assertEquals("Please confirm that you have read the notes", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(intro).nextStartedActivity)
        assertFalse(PreferenceUtils.getIsTNCAcceptedFromPref())

        // Ticking the box lets Continue save acceptance and open home.
        tap(intro.findViewById<CheckBox>(R.id.chkConfirmMessage))
        tap(intro.findViewById(R.id.btnContinue))
        assertTrue(PreferenceUtils.getIsTNCAcceptedFromPref())
        val home = startedFrom(intro)
        assertEquals(OldHomeActivity::class.java.name, home.component!!.className)
        // NEW_TASK with CLEAR_TASK starts home in a fresh task with the earlier screens removed,
        // so back cannot return to the notes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
    }

    @Test
    fun settingsAreSavedAndAWrongIvLengthIsRefused() {
        val settings = launch(SelectAlgorithmActivity::class.java)
        tap(settings.findViewById(R.id.radioBtnAES))
        tap(settings.findViewById(R.id.radioBtnCTR))
        tap(settings.findViewById(R.id.radioBtnNoPadding))
        val iv = settings.findViewById<EditText>(R.id.etIV)
        // An 8-character IV is refused even for CTR with no padding, and the screen stays open.
        iv.setText("abcdefgh")
        tap(settings.findViewById(R.id.btnSave))
        assertEquals("The initialization vector must be 16 characters long", iv.error)
        assertFalse(settings.isFinishing)

        // Sixteen characters pass, so save closes the screen and writes all four preferences.
        iv.setText("abcdefghijklmnop")
        tap(settings.findViewById(R.id.btnSave))
        assertTrue(settings.isFinishing)
        assertEquals("AES", PreferenceUtils.getCryptoAlgorithmFromPref())
        assertEquals("CTR", PreferenceUtils.getCryptoModeFromPref())
        assertEquals("NoPadding", PreferenceUtils.getCryptoPaddingFromPref())
        assertEquals("abcdefghijklmnop", PreferenceUtils.getCryptoIVFromPref())
    }

    @Test
    fun aFileIsEncryptedShowingTheKeyAndDecryptedBackWithIt() {
        // Written straight to preferences, not through the settings screen.
        PreferenceUtils.setCryptoAlgorithmToPref("AES")
        PreferenceUtils.setCryptoModeToPref("CBC")
        PreferenceUtils.setCryptoPaddingToPref("PKCS5Padding")
        PreferenceUtils.setCryptoIVToPref("abcdefghijklmnop")
        // 150,000 is 9,375 blocks of 16, so PKCS5 padding adds a whole 16-byte block to the cipher
        // text; index 2 gives 26, and because 13 is odd the pattern repeats every 256 bytes.
        val bytes = ByteArray(150_000) { (it * 13).toByte() }
        val source = File(root, "notes.txt").apply { writeBytes(bytes) }

        val encrypt = Robolectric.buildActivity(EncryptFileActivity::class.java,
            EncryptFileActivity.launchActivity(app, "older edition 16", source.path)).setup().get()
        val encrypted = next(encrypt, EncryptSuccessActivity::class.java)
        assertEquals("older edition 16", encrypted.text(R.id.tvKey))
        val output = File(root, "ED/Encrypted Files/notes.txt")
        assertFalse(output.readBytes().contentEquals(bytes))

        val decrypt = Robolectric.buildActivity(DecryptFileActivity::class.java,
            DecryptFileActivity.launchActivity(app, "older edition 16", output.path)).setup().get()
        next(decrypt, DecryptSuccessActivity::class.java)
        // Byte equality with the source proves the same key and settings undo the encryption.
        assertArrayEquals(bytes, File(root, "ED/Decrypted Files/notes.txt").readBytes())
    }

    @Test
    fun cancellingAnEncryptionEndsItsWorker() = cancellingEndsTheWorker(EncryptFileActivity::class.java, "ED/Encrypted Files") {
        EncryptFileActivity.launchActivity(app, "older edition 16", it)
    }

    @Test
    fun cancellingADecryptionEndsItsWorker() = cancellingEndsTheWorker(DecryptFileActivity::class.java, "ED/Decrypted Files") {
        DecryptFileActivity.launchActivity(app, "older edition 16", it)
    }

    @Test
    fun privacyPolicyLoadsItsPage() {
        val policy = launch(PrivacyPolicyActivity::class.java)
        val webView = policy.findViewById<android.webkit.WebView>(R.id.webView)
        // The page loads on start, and the open-in-browser icon starts an intent whose data is the
        // same address.
        assertEquals("https://policy.example/privacy/", shadowOf(webView).lastLoadedUrl)
        tap(policy.findViewById(R.id.ivOpenInBrowser))
        assertEquals(Uri.parse("https://policy.example/privacy/"), startedFrom(policy).data)
    }

    @Test
    fun theMenuSheetEmitsTheRowTapped() {
        val host = launch(OldHomeActivity::class.java)
        val menu = MainMenuBSFragment()
        val rows = mutableListOf<Int>()
        // Collects each emitted row id in order.
        menu.selectionClicks.subscribe { rows.add(it) }
        menu.show(host.supportFragmentManager, "menu")
        // show only commits a fragment transaction, so the dialog exists only after that
        // transaction runs; requireDialog throws before then.
        settle()
        tap(menu.requireDialog().findViewById(xyz.veldenia.edfpro.R.id.llRateUs))
        tap(menu.requireDialog().findViewById(xyz.veldenia.edfpro.R.id.llClose))
        // Both taps arrive in order, each as its row's view id.
        assertEquals(listOf(xyz.veldenia.edfpro.R.id.llRateUs, xyz.veldenia.edfpro.R.id.llClose), rows)
    }
}
