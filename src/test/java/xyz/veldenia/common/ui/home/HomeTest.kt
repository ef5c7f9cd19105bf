/*
 * Drives HomeActivity over files written to external storage before each test: a Docs folder with
 * an empty folder, two text files and a hidden file, and the PIN 1234 stored. Rows are read from
 * the RecyclerView's current children, so only laid-out rows are seen, and a row is found by its
 * file name text. Encrypting and decrypting go through process, which selects rows, taps a button
 * and builds EncryptionActivity from the intent Home started; settle then lets the work finish.
 * Other tests cover opening files, cancelling, recreating the worker mid-run and each entry of the
 * main menu.
 */
package xyz.veldenia.common.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import xyz.veldenia.common.R
import xyz.veldenia.common.ScreenTest
import xyz.veldenia.common.ui.about.AboutAppActivity
import xyz.veldenia.common.ui.encryption.EncryptionActivity
import xyz.veldenia.common.ui.home.files.view.FileItemView
import xyz.veldenia.common.ui.old.home.OldHomeActivity
import xyz.veldenia.common.ui.policy.PrivacyPolicyActivity

/** J6 to J8: browsing, encrypting and decrypting the selection, and the main menu. */
class HomeTest : ScreenTest() {

    /**
     * Home shows this top-level folder as Internal storage.
     */
    private val root = Environment.getExternalStorageDirectory()
    private val docs = File(root, "Docs")

    @Before
    fun storage() {
        cache.setEncryptionPasswordLocalPref("1234")
        File(docs, "Empty").mkdirs()
        File(docs, "b.txt").writeText("bravo")
        File(docs, "a.txt").writeText("alpha")
        // The dot file must stay out of every listing in these tests.
        File(docs, ".hidden").writeText("h")
    }

    private fun HomeActivity.rows(): List<FileItemView> {
        val list = findViewById<RecyclerView>(R.id.rvFilesList)
        // Every child is cast to FileItemView, so any other kind of child in the list throws.
        return (0 until list.childCount).map { list.getChildAt(it) as FileItemView }
    }

    private fun HomeActivity.names() = rows().map { it.findViewById<TextView>(R.id.tvFileName).text.toString() }

    /**
     * first throws when no laid-out row has the name.
     */
    private fun HomeActivity.row(name: String) = rows().first { it.findViewById<TextView>(R.id.tvFileName).text == name }

    private fun HomeActivity.folderName() = findViewById<TextView>(R.id.tvFolderName).text.toString()

    private fun HomeActivity.open(name: String) = tap(row(name).findViewById(R.id.llFile))

    private fun HomeActivity.select(name: String) = tap(row(name).findViewById(R.id.chkFile))

    /**
     * A new Home each time, so the listing is read from disk again.
     */
    private fun homeInDocs(): HomeActivity = launch(HomeActivity::class.java).apply { open("Docs") }

    @Test
    fun browsesFoldersFirstWithoutHiddenFilesAndBackAgain() {
        val home = launch(HomeActivity::class.java)
        assertEquals("Internal storage", home.folderName())
        home.open("Docs")
        assertEquals("Docs", home.folderName())
        // Folders first, then files by name; .hidden is not listed.
        assertEquals(listOf("Empty", "a.txt", "b.txt"), home.names())

        File(docs, "c.txt").writeText("charlie")
        val refresh = home.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The refresh listener is read from the private mListener field by reflection and called
        // directly, as a pull to refresh would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
        // c.txt, written after the first listing, appears only once the refresh has run.
        assertEquals(listOf("Empty", "a.txt", "b.txt", "c.txt"), home.names())

        home.open("Empty")
        assertEquals("Empty", home.folderName())
        // An empty folder shows the no-record view and hides the footer.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.llNoRecord).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.llFooter).visibility)

        // Back goes up one folder at a time; settle lets each reload finish before the title is
        // read.
        home.onBackPressed()
        settle()
        assertEquals("Docs", home.folderName())
        home.onBackPressed()
        settle()
        assertEquals("Internal storage", home.folderName())
    }

    @Test
    fun aPlainFileGoesToAnotherAppAndAnEncryptedOneIsRefused() {
        // Only c.txt.enc exists, yet its row is found and opened as c.txt, so rows show names
        // without the .enc suffix.
        File(docs, "c.txt.enc").writeText("x")
        val home = homeInDocs()
        home.open("c.txt")
        // An encrypted file shows a toast and starts nothing.
        assertEquals("This file is encrypted; decrypt it first", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(home).nextStartedActivity)

        home.open("a.txt")
        val view = startedFrom(home)
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The file goes out as a content URI under the app's FileProvider authority; reading it
        // back gives alpha, so it points at a.txt itself.
        assertEquals("content", view.data!!.scheme)
        assertEquals(app.packageName + ".file_provider", view.data!!.authority)
        assertEquals("alpha", app.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    /** Selects the files, taps the button and runs the encryption screen that Home opens. */
    private fun process(home: HomeActivity, button: Int, vararg names: String): EncryptionActivity {
        names.forEach { home.select(it) }
        tap(home.findViewById(button))
        val intent = startedFrom(home)
        assertEquals(EncryptionActivity::class.java.name, intent.component!!.className)
        // The worker screen is built from the exact intent Home started, so its extras carry the
        // selection.
        return Robolectric.buildActivity(EncryptionActivity::class.java, intent).setup().get()
    }

    @Test
    fun encryptsTheSelectionIntoEncFilesAndDecryptsItBack() {
        // A name that already holds other dots checks that only a trailing .enc is added and
        // removed.
        File(docs, "data.encoded.bin").writeText("delta")
        val encryption = process(homeInDocs(), R.id.btnEncrypt, "a.txt", "b.txt", "data.encoded.bin")
        settle()
        assertTrue(encryption.isFinishing)
        // The bar reads 100 and the screen finishes once every file is done.
        assertEquals(100, encryption.findViewById<ProgressBar>(R.id.progressBar).progress)
        assertFalse(File(docs, "a.txt").exists())
        assertTrue(File(docs, "a.txt.enc").length() > 0)
        assertTrue(File(docs, "data.encoded.bin.enc").exists())

        val home = homeInDocs()
        // Encrypted files are listed under their plain names, in the same order as before.
        assertEquals(listOf("Empty", "a.txt", "b.txt", "data.encoded.bin"), home.names())
        // Encrypted rows carry the lock drawable, checked by the resource it was created from.
        assertEquals(R.drawable.baseline_lock_24, shadowOf((home.row("a.txt").findViewById<android.widget.ImageView>(R.id.ivFolderLock)).drawable).createdFromResId)
        process(home, R.id.btnDecrypt, "a.txt", "b.txt", "data.encoded.bin")
        settle()
        assertEquals("alpha", File(docs, "a.txt").readText())
        assertEquals("bravo", File(docs, "b.txt").readText())
        assertEquals("delta", File(docs, "data.encoded.bin").readText())
        assertFalse(File(docs, "a.txt.enc").exists())
    }

    @Test
    fun cancellingARunKeepsTheSourcesAndAnErrorIsShown() {
        val home = homeInDocs()
        home.select("a.txt")
        tap(home.findViewById(R.id.btnEncrypt))
        val encryption = Robolectric.buildActivity(EncryptionActivity::class.java, startedFrom(home)).setup().get()
        // This starts the run without waiting for it to end, so back arrives mid-run.
        runBackgroundWork()
        idle()
        // The run has started; back asks first, and Yes stops it.
        encryption.onBackPressed()
        answerDialog()
        settle()
        assertTrue(encryption.isFinishing)
        // The stopped run leaves the source intact and no .enc file behind.
        assertEquals("alpha", File(docs, "a.txt").readText())
        assertFalse(File(docs, "a.txt.enc").exists())

        // A file encrypted under another PIN fails to decrypt: the error is shown, the file kept.
        process(homeInDocs(), R.id.btnEncrypt, "b.txt")
        settle()
        // Changing the stored PIN after encrypting makes the decryption use a different key.
        cache.setEncryptionPasswordLocalPref("9999")
        val decryption = process(homeInDocs(), R.id.btnDecrypt, "b.txt")
        settle()
        // On failure the screen stays open with a dialog; the .enc file is kept and no plain b.txt
        // is written.
        assertTrue(latestDialog().isShowing)
        assertFalse(decryption.isFinishing)
        assertTrue(File(docs, "b.txt.enc").exists())
        assertFalse(File(docs, "b.txt").exists())
    }

    @Test
    fun aScreenRecreatedDuringARunFollowsItAndTheOldOneLetsGo() {
        val home = homeInDocs()
        home.select("a.txt")
        tap(home.findViewById(R.id.btnEncrypt))
        val controller = Robolectric.buildActivity(EncryptionActivity::class.java, startedFrom(home)).setup()
        val first = controller.get()
        runBackgroundWork()
        idle()
        // The run has started when the screen is recreated, as on a rotation.
        controller.recreate()
        settle()
        assertTrue(controller.get().isFinishing)
        assertEquals("a.txt", controller.get().findViewById<TextView>(R.id.tvFileName).text.toString())
        assertEquals("", first.findViewById<TextView>(R.id.tvFileName).text.toString())
        assertFalse(File(docs, "a.txt").exists())
        assertTrue(File(docs, "a.txt.enc").length() > 0)
    }

    private fun HomeActivity.chooseMenu(row: Int) {
        tap(findViewById(R.id.ivMenu))
        // The sheet is found by its class name used as a tag.
        val sheet = supportFragmentManager.findFragmentByTag(MainMenuBottomSheet::class.java.name) as DialogFragment
        // The menu rows belong to the sheet's dialog, not to the activity's view tree.
        tap(sheet.requireDialog().findViewById(row))
    }

    /**
     * Class name of the next activity Home started.
     */
    private fun HomeActivity.opened(): String = startedFrom(this).component!!.className

    @Test
    fun theMenuOpensEachOfItsScreensAndDialogs() {
        val home = launch(HomeActivity::class.java)
        home.chooseMenu(R.id.llAboutApp)
        assertEquals(AboutAppActivity::class.java.name, home.opened())
        home.chooseMenu(R.id.llOldEncryption)
        assertEquals(OldHomeActivity::class.java.name, home.opened())
        home.chooseMenu(R.id.llMoreApps)
        // More apps opens a developer page by URI in another app.
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"), startedFrom(home).data)

        home.chooseMenu(R.id.llRateUs)
        // Rate us asks first in a dialog; only answering it opens the app's store page.
        assertEquals("Your review matters to us", latestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        answerDialog()
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName), startedFrom(home).data)

        home.chooseMenu(R.id.llContactUs)
        answerDialog()
        // The started intent wraps the mail intent in EXTRA_INTENT; this typed getParcelableExtra
        // overload needs API 33.
        val mail = startedFrom(home).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("support@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))

        home.chooseMenu(R.id.llPrivacyPolicy)
        val policyIntent = startedFrom(home)
        assertEquals(PrivacyPolicyActivity::class.java.name, policyIntent.component!!.className)
        // The policy screen is launched with the intent Home built; its WebView must have loaded
        // the policy page, and the browser button opens the same URL outside the app.
        val policy = launch(PrivacyPolicyActivity::class.java, policyIntent)
        val url = "https://policy.example/privacy-policy/"
        assertEquals(url, shadowOf(policy.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        tap(policy.findViewById(R.id.ivOpenInBrowser))
        assertEquals(Uri.parse(url), startedFrom(policy).data)
    }
}
