/*
 * Drives the ui.other settings, encrypt and decrypt screens under Robolectric through ScreenTest
 * helpers. Cipher choices saved on the settings screen are read back through PreferenceUtils. The
 * round trip saves its settings before building the encrypt screen, whose intent carries only a
 * key and a path. The encrypted file then feeds the decrypt screen twice, once with the right key
 * and once with a wrong one.
 */
package xyz.veldenia.common.ui.other

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import xyz.veldenia.common.R
import xyz.veldenia.common.ScreenTest
import xyz.veldenia.common.ui.algorithm.SelectAlgorithmActivity
import xyz.veldenia.common.ui.decrypt.DecryptFileActivity
import xyz.veldenia.common.ui.decrypt.DecryptSuccessActivity
import xyz.veldenia.common.ui.encrypt.EncryptFileActivity
import xyz.veldenia.common.ui.encrypt.EncryptSuccessActivity
import xyz.veldenia.common.utils.PreferenceUtils

/** J12 to J14: the other version's cipher settings, file encryption and decryption screens. */
class OtherVersionTest : ScreenTest() {

    private val root = Environment.getExternalStorageDirectory()
    /**
     * Index 24 gives 264, which toByte wraps to 8, and because 11 is odd the pattern repeats only
     * every 256 bytes, so a garbled round trip cannot pass the comparisons.
     */
    private val bytes = ByteArray(150_000) { (it * 11).toByte() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Launches a fresh settings screen, taps the radios in the order given, types the IV and
     * saves, then returns the screen so callers can check its error or whether it finished; iv
     * follows a vararg, so Kotlin makes callers pass it by name.
     */
    private fun saveSettings(vararg radios: Int, iv: String): SelectAlgorithmActivity {
        val settings = launch(SelectAlgorithmActivity::class.java)
        radios.forEach { tap(settings.findViewById(it)) }
        settings.findViewById<EditText>(R.id.etIV).setText(iv)
        tap(settings.findViewById(R.id.btnSave))
        return settings
    }

    @Test
    fun settingsAreSavedInThePreferenceKeysAndAWrongIvLengthIsRefused() {
        // An 8-character IV is refused for AES, which needs 16, and the screen stays open.
        val refused = saveSettings(R.id.radioBtnAES, iv = "12345678")
        assertEquals("The initialization vector must be 16 characters long", refused.findViewById<EditText>(R.id.etIV).error)
        assertFalse(refused.isFinishing)

        // DES takes that same 8-character IV, so this save closes the screen.
        val saved = saveSettings(R.id.radioBtnDES, R.id.radioBtnECB, R.id.radioBtnISOPadding, iv = "abcdefgh")
        assertTrue(saved.isFinishing)
        assertEquals("DES", PreferenceUtils.cryptoAlgorithmFromPref)
        assertEquals("ECB", PreferenceUtils.cryptoModeFromPref)
        assertEquals("ISO10126Padding", PreferenceUtils.getCryptoPaddingFromPref())
        assertEquals("abcdefgh", PreferenceUtils.getCryptoIVFromPref())
    }

    @Test
    fun aFileIsEncryptedWithTheSettingsAndDecryptedBackWithTheSameKey() {
        saveSettings(R.id.radioBtnAES, R.id.radioBtnCBC, R.id.radioBtnPKCSPadding, iv = "0123456789abcdef")
        val source = File(root, "report.pdf").apply { writeBytes(bytes) }
        // The key has 16 characters, as does the wrong key below, so that decryption fails on the
        // key's content, not its length.
        val encrypt = Robolectric.buildActivity(EncryptFileActivity::class.java,
            EncryptFileActivity.getIntent(app, "sixteen char key", source.path)).setup().get()
        val encrypted = next(encrypt, EncryptSuccessActivity::class.java)
        val output = File(root, "EDF/Encrypted Files/report.pdf")
        // The path is shown relative to external storage, and the output keeps the source's file
        // name.
        assertEquals("EDF/Encrypted Files/report.pdf", encrypted.text(R.id.tvFilePath))
        assertEquals("sixteen char key", encrypted.text(R.id.tvKey))
        assertFalse(output.readBytes().contentEquals(bytes))
        tap(encrypted.findViewById(R.id.tvKey))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("sixteen char key", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val decrypt = Robolectric.buildActivity(DecryptFileActivity::class.java,
            DecryptFileActivity.getIntent(app, "sixteen char key", output.path)).setup().get()
        val decrypted = next(decrypt, DecryptSuccessActivity::class.java)
        assertEquals("EDF/Decrypted Files/report.pdf", decrypted.text(R.id.tvFilePath))
        assertArrayEquals(bytes, File(root, "EDF/Decrypted Files/report.pdf").readBytes())

        val wrong = Robolectric.buildActivity(DecryptFileActivity::class.java,
            DecryptFileActivity.getIntent(app, "a wrong key, too", output.path)).setup().get()
        // The wrong key must end in an alert dialog, with no success screen started.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertNull(shadowOf(wrong).nextStartedActivity)
    }

    @Test
    fun cancellingAnEncryptionEndsItsWorker() = cancellingEndsTheWorker(EncryptFileActivity::class.java, "EDF/Encrypted Files") {
        EncryptFileActivity.getIntent(app, "sixteen char key", it)
    }

    @Test
    fun cancellingADecryptionEndsItsWorker() = cancellingEndsTheWorker(DecryptFileActivity::class.java, "EDF/Decrypted Files") {
        DecryptFileActivity.getIntent(app, "sixteen char key", it)
    }
}
