/*
 * Covers the old mode with all-files access granted before each test: the cipher config screen,
 * OldHome with its picker and key sheet, OldEncryptionActivity doing the work, and
 * OldOutputActivity showing the result. Each instance writes 200,000 patterned bytes to photo.jpg
 * in external storage. pickAndRun returns that file through the picker result, types the key into
 * the sheet and builds the worker from the intent OldHome started. outputOf waits for the worker
 * to start the output screen and launches it. The worker reads its cipher settings from cache, set
 * either through the config screen or directly.
 */
package xyz.veldenia.common.ui.old

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import xyz.veldenia.common.R
import xyz.veldenia.common.ScreenTest
import xyz.veldenia.common.api.encryption.model.OldCryptoConfig
import xyz.veldenia.common.extension.RC_PICK_FILE
import xyz.veldenia.common.ui.old.config.OldConfigActivity
import xyz.veldenia.common.ui.old.encryption.OldEncryptionActivity
import xyz.veldenia.common.ui.old.home.OldHomeActivity
import xyz.veldenia.common.ui.old.home.password.OldEnterPINOrPasswordBottomSheet
import xyz.veldenia.common.ui.old.output.OldOutputActivity

/** J9: the old mode, from its home through the cipher settings and the worker to the output. */
class OldModeTest : ScreenTest() {

    private val root = Environment.getExternalStorageDirectory()
    /**
     * (it * 7).toByte() wraps modulo 256, so the content is not uniform and a changed byte shows
     * in the comparison.
     */
    private val bytes = ByteArray(200_000) { (it * 7).toByte() }
    private val photo = File(root, "photo.jpg").apply { writeBytes(bytes) }

    @Before
    fun access() = grantAllFilesAccess()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun configSavesAValidCipherAndRefusesAnIvOfTheWrongLength() {
        val config = launch(OldConfigActivity::class.java)
        // AES with CBC and PKCS padding needs a 16-character IV, so the 8-character one is
        // refused.
        listOf(R.id.radioBtnAES, R.id.radioBtnCBC, R.id.radioBtnPKCSPadding).forEach { tap(config.findViewById(it)) }
        val iv = config.findViewById<TextInputEditText>(R.id.etIV)
        iv.setText("12345678")
        tap(config.findViewById(R.id.btnSave))
        assertEquals("The initialization vector must be 16 characters long", iv.error)
        // Blowfish needs 8 characters, so the 16-character IV now fails.
        tap(config.findViewById(R.id.radioBtnBlowfish))
        iv.setText("0123456789abcdef")
        tap(config.findViewById(R.id.btnSave))
        assertEquals("The initialization vector must be 8 characters long", iv.error)
        tap(config.findViewById(R.id.radioBtnAES))
        // Neither refused save changed the stored config, which still equals the default.
        assertEquals(OldCryptoConfig(), cache.getOldCryptoConfig())

        iv.setText("0123456789abcdef")
        // Back on AES with 16 characters, the save is accepted.
        tap(config.findViewById(R.id.btnSave))
        assertTrue(config.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)

        val home = launch(OldHomeActivity::class.java)
        // OldHome shows the saved algorithm, mode, padding and IV joined by a bar.
        assertEquals("AES | CBC | PKCS5Padding | 0123456789abcdef", home.text(R.id.tvCryptoInfo))
    }

    /** Picks the file on OldHome, types the key in the sheet and returns the worker's screen. */
    private fun pickAndRun(file: File, key: String, decrypt: Boolean = false): OldEncryptionActivity {
        val home = launch(OldHomeActivity::class.java)
        // Decrypt is chosen before the picker opens, so the choice is in place when the file comes
        // back.
        if (decrypt) tap(home.findViewById(R.id.radioBtnDecrypt))
        tap(home.findViewById(R.id.rlBubbles))
        val picker = startedFrom(home)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The sheet shows up after the result is handled, so the test waits for its tag first.
        waitFor { home.supportFragmentManager.findFragmentByTag(OldEnterPINOrPasswordBottomSheet::class.java.name) != null }
        val sheet = home.supportFragmentManager.findFragmentByTag(OldEnterPINOrPasswordBottomSheet::class.java.name) as DialogFragment
        sheet.requireDialog().findViewById<TextInputEditText>(R.id.etEnterPINPassword).setText(key)
        tap(sheet.requireDialog().findViewById(R.id.btnContinue))
        return Robolectric.buildActivity(OldEncryptionActivity::class.java, startedFrom(home)).setup().get()
    }

    private fun outputOf(worker: OldEncryptionActivity): OldOutputActivity {
        // peek leaves the intent queued for startedFrom to take.
        waitFor { shadowOf(worker).peekNextStartedActivity() != null }
        return launch(OldOutputActivity::class.java, startedFrom(worker))
    }

    @Test
    fun encryptsAPickedFileShowsTheKeyAndDecryptsItBack() {
        cache.setOldCryptoConfig(OldCryptoConfig(cryptoAlgorithm = "AES", cryptoIV = "0123456789abcdef"))
        val output = outputOf(pickAndRun(photo, "0123456789abcdef"))
        // Encrypted output goes to a fixed folder under external storage and keeps the file name.
        val encrypted = File(root, "EDF/Encrypted Files/photo.jpg")
        assertEquals("File encrypted successfully", output.text(R.id.tvTitle))
        assertEquals("EDF/Encrypted Files/photo.jpg", output.text(R.id.tvFilePath))
        assertEquals("0123456789abcdef", output.text(R.id.tvPINPassword))
        // The saved file must differ from the source bytes.
        assertFalse(encrypted.readBytes().contentEquals(bytes))
        tap(output.findViewById(R.id.tvClickToCopy))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy action puts the shown key on the clipboard.
        assertEquals("0123456789abcdef", clipboard.primaryClip!!.getItemAt(0).text.toString())

        outputOf(pickAndRun(encrypted, "0123456789abcdef", decrypt = true))
        // Decrypting writes to a separate folder, and the bytes must equal the original 200,000.
        assertArrayEquals(bytes, File(root, "EDF/Decrypted Files/photo.jpg").readBytes())
    }

    @Test
    fun anEmptyKeyIsRefusedAndARejectedKeyShowsTheError() {
        val home = launch(OldHomeActivity::class.java)
        val sheet = OldEnterPINOrPasswordBottomSheet()
        val keys = mutableListOf<String>()
        // keys records every key the sheet emits, so an empty list proves the empty entry was not
        // passed on.
        sheet.continueButtonClick.subscribe { keys.add(it) }
        sheet.show(home.supportFragmentManager, "sheet")
        settle()
        tap(sheet.requireDialog().findViewById(R.id.btnContinue))
        assertEquals("Enter a PIN or password", sheet.requireDialog().findViewById<TextInputLayout>(R.id.tilEnterPINPassword).error)
        assertTrue(keys.isEmpty())

        // DES takes keys of 8 bytes only.
        cache.setOldCryptoConfig(OldCryptoConfig(cryptoAlgorithm = "DES"))
        // The five-byte key cannot serve DES, so the worker shows an alert instead of starting the
        // output screen.
        val worker = launch(OldEncryptionActivity::class.java, OldEncryptionActivity.getIntent(app, photo.path, "short", true))
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertNull(shadowOf(worker).nextStartedActivity)
        answerDialog()
        // Answering the alert ends the worker.
        assertTrue(worker.isFinishing)
    }

    @Test
    fun cancellingAsksThenEndsTheWorker() = cancellingEndsTheWorker(OldEncryptionActivity::class.java, "EDF/Encrypted Files") {
        OldEncryptionActivity.getIntent(app, it, "0123456789abcdef", true)
    }
}
