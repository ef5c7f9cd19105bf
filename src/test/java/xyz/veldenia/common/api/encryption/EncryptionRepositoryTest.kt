/*
 * Exercises EncryptionRepository directly against a docs folder in the app's files directory. The
 * tests cover encrypting a folder tree into .enc files and back, zeroing an original before
 * deleting it, failing on a wrong password, and filtering hidden files by preference. setUp stores
 * the PIN 1234 and creates docs with a sub folder before every test. list returns the repository's
 * listing of a directory by blocking on its Single. test().assertComplete expects the work to have
 * completed by the time it is checked.
 */
package xyz.veldenia.common.api.encryption

import java.io.File
import java.nio.file.Files
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.api.encryption.model.MyFile
import xyz.veldenia.common.base.preference.LocalPreferences

@RunWith(RobolectricTestRunner::class)
class EncryptionRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The repository gets this same cache, so preferences the tests set through it change what the
     * repository does.
     */
    private val loggedInUserCache = LoggedInUserCache(LocalPreferences(context))
    private val repository = EncryptionRepository(context, loggedInUserCache)
    private val dir = File(context.filesDir, "docs")

    @Before
    fun setUp() {
        // The keys are derived from this PIN; the wrong-password test depends on it differing from
        // 9999.
        loggedInUserCache.setEncryptionPasswordLocalPref("1234")
        File(dir, "sub").mkdirs()
    }

    /**
     * Defaults to the docs folder itself; blockingGet waits for the Single and rethrows its error.
     */
    private fun list(path: String = dir.path) = repository.loadSelectedDirFilesWithResult(path).blockingGet()

    @Test
    fun encryptingAFolderWritesEncFilesAndDecryptingRestoresTheBytes() {
        val a = File(dir, "a.txt").apply { writeText("alpha") }
        // 3000 bytes of a pattern that wraps every 256 values; 3000 is not a multiple of 16, so
        // the last block is padded.
        val b = File(dir, "sub/b.bin").apply { writeBytes(ByteArray(3000) { it.toByte() }) }

        val selected = repository.loadFilesToEncryptDecrypt(arrayListOf(MyFile("docs", dir.path))).blockingGet()
        // The folder is expanded recursively into files only, and this check also fixes the order:
        // the file in sub comes before a.txt.
        assertEquals(listOf("b.bin", "a.txt"), selected.map { it.fileName })
        repository.encryptFiles(selected).test().assertComplete()

        for (original in listOf(a, b)) {
            assertFalse(original.exists())
            val header = File(original.path + ".enc").readBytes()
            // Iteration multiplier, salt length, 32 bytes of salt, IV length, then the IV and data.
            assertEquals(listOf(10, 32), listOf(header[0].toInt(), header[1].toInt()))
            assertEquals(16, header[34].toInt())
            // The header takes 1 + 1 + 32 + 1 + 16 = 51 bytes, and the rest must be whole 16-byte
            // blocks. For a.txt the 5 bytes of alpha pad to one block, giving 67 bytes; b.bin's
            // 3000 pad to 3008.
            assertEquals(0, (header.size - 51) % 16)
        }

        // The new listing holds the .enc files and the sub folder, which is expanded again into
        // the encrypted file inside it.
        val encrypted = repository.loadFilesToEncryptDecrypt(list()).blockingGet()
        assertTrue(encrypted.all { it.fileIsEncrypted })
        repository.decryptFiles(encrypted).test().assertComplete()

        assertEquals("alpha", a.readText())
        assertArrayEquals(ByteArray(3000) { it.toByte() }, b.readBytes())
        assertFalse(File(a.path + ".enc").exists())
    }

    @Test
    fun theOriginalIsZeroedInPlaceBeforeItIsDeleted() {
        // A second name for the original's data shows what the garbling left on storage.
        val size = 6 * 1024 * 1024
        // 6 MiB of sevens, so a result of all zeros cannot be the original content.
        val big = File(dir, "big.bin").apply { writeBytes(ByteArray(size) { 7 }) }
        // The hard link shares the file's storage, so after the original name is deleted the link
        // still shows the bytes the repository left.
        val link = Files.createLink(File(context.filesDir, "link.bin").toPath(), big.toPath())

        repository.encryptFiles(arrayListOf(MyFile("big.bin", big.path, isFile = true))).test().assertComplete()

        val left = Files.readAllBytes(link)
        assertEquals(size, left.size)
        // The unchanged size shows the data was overwritten in place, not truncated; only the
        // first tenth, 629145 bytes, must be zero.
        assertTrue(left.copyOf(size / 10).all { it == 0.toByte() })
    }

    @Test
    fun aWrongPasswordEndsInAnErrorAndKeepsTheEncFile() {
        // Written in the header format with another password; salt and IV are fixed, so the
        // wrong key's padding check fails on every run.
        val salt = ByteArray(32) { it.toByte() }
        val iv = ByteArray(16) { (it * 3).toByte() }
        // PBKDF2 with HMAC-SHA1 over the 32-byte salt yields a 256-bit AES key, as in the header
        // format.
        val keySpec = PBEKeySpec("9999".toCharArray(), salt, 10000, 256)
        val key = SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec).encoded, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv)) }
        val enc = File(dir, "secret.txt.enc")
        // The header bytes come in the order the first test checks, followed by the ciphertext of
        // ten bytes, which pads to one 16-byte block.
        enc.writeBytes(byteArrayOf(10, 32) + salt + byteArrayOf(16) + iv + cipher.doFinal("top secret".toByteArray()))

        // Only the .enc file is passed, leaving the sub folder out of the listing; the cast holds
        // because filter collects into an ArrayList.
        repository.decryptFiles(list().filter { it.isFile } as ArrayList<MyFile>).test().assertError(Exception::class.java)

        // A failed decryption leaves the source .enc file and writes no plain file.
        assertTrue(enc.exists())
        assertFalse(File(dir, "secret.txt").exists())
    }

    @Test
    fun hiddenFilesAreListedOnlyWhenThePreferenceSaysSo() {
        File(dir, ".hidden").writeText("h")
        File(dir, "visible.txt").writeText("v")

        // Folders come before files, and .hidden is left out while the preference is at its
        // default.
        assertEquals(listOf("sub", "visible.txt"), list().map { it.fileName })

        loggedInUserCache.setShowHiddenFilesLocalPref(true)
        // Within files the order is by name, so .hidden sorts before visible.txt.
        assertEquals(listOf("sub", ".hidden", "visible.txt"), list().map { it.fileName })
    }
}
