/*
 * Derives an AES key from a password with PBKDF2 and builds AES/CBC/PKCS5Padding ciphers.
 * generateNewCipherFromPassword makes a fresh random salt and IV and returns the encrypting cipher
 * together with a header describing them. getCipherFromPassword reads that same header back from a
 * stream to rebuild the matching decrypting cipher. The two functions share one header layout:
 * iteration multiplier, salt length, salt, IV length, IV. Changing the layout in one function
 * without the other breaks decryption of anything already written.
 */
package xyz.veldenia.common.api.encryption.model

import android.util.Pair

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.security.SecureRandom
import java.security.spec.KeySpec

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

const val ReadBlockSize = 4096
const val DefaultIV = "!a3edr45"
private const val KEY_LENGTH = 256
private const val ITERATION_MULTIPLIER = 10
private const val ALGORITHM_AES = "AES"
private const val TRANSFORMATION = ALGORITHM_AES + "/CBC/PKCS5Padding"
private const val ALGORITHM_PBKDF = "PBKDF2WithHmacSHA1"
private const val SALT_LENGTH = 32

/**
 * Creates an encrypting cipher and the header to store in front of the data:
 * iteration multiplier, salt length, salt, IV length, IV.
 */
fun generateNewCipherFromPassword(mPassword: String): Pair<Cipher, ByteArray> {
    val mByteArrayOutputStream = ByteArrayOutputStream()
    val salt = ByteArray(SALT_LENGTH)
    SecureRandom().nextBytes(salt)
    // With a multiplier of 10 this gives 10 × 1000 = 10000 iterations. Only the multiplier goes
    // into the header, and the reader multiplies by 1000 again.
    val iterations = 1000 * ITERATION_MULTIPLIER
    val mKeySpec: KeySpec = PBEKeySpec(mPassword.toCharArray(), salt, iterations, KEY_LENGTH)

    try {
        val keyBytes = SecretKeyFactory.getInstance(ALGORITHM_PBKDF).generateSecret(mKeySpec).encoded
        val key: SecretKey = SecretKeySpec(keyBytes, ALGORITHM_AES)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // For AES the block size is 16, so the IV is 16 bytes.
        val ivLength = cipher.blockSize
        val iv = ByteArray(ivLength)
        SecureRandom().nextBytes(iv)
        val ivParameterSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec)
        // Each count is written as one byte, since write(Int) keeps only the low 8 bits. The full
        // header is 1 + 1 + 32 + 1 + 16 = 51 bytes.
        mByteArrayOutputStream.write(ITERATION_MULTIPLIER.toByte().toInt())
        mByteArrayOutputStream.write(SALT_LENGTH.toByte().toInt())
        mByteArrayOutputStream.write(salt)
        mByteArrayOutputStream.write(ivLength.toByte().toInt())
        mByteArrayOutputStream.write(iv)
        return Pair(cipher, mByteArrayOutputStream.toByteArray())
    } catch (e: Exception) {
        // Checked crypto exceptions are rethrown unchecked, so callers see a single
        // RuntimeException type.
        throw RuntimeException(e)
    }
}

/**
 * Reads the header written by [generateNewCipherFromPassword] and creates the matching decrypting cipher.
 */
fun getCipherFromPassword(mPassword: String, mInputStream: InputStream): Cipher {
    try {
        // read() returns one byte as 0..255, mirroring the single-byte writes of the header.
        val iterationsDigit = mInputStream.read()
        val salt: ByteArray
        val saltLength = mInputStream.read()
        salt = ByteArray(saltLength)
        // Reading exactly the header bytes leaves the stream positioned at the first encrypted
        // byte.
        for (i in 0..<saltLength) {
            salt[i] = mInputStream.read().toByte()
        }
        val ivLength = mInputStream.read()
        val iv = ByteArray(ivLength)
        for (i in 0..<ivLength) {
            iv[i] = mInputStream.read().toByte()
        }

        // A stored 10 becomes 10000, matching the count used when encrypting.
        val iterations = iterationsDigit * 1000
        val keySpec = PBEKeySpec(mPassword.toCharArray(), salt, iterations, KEY_LENGTH)
        val keyBytes = SecretKeyFactory.getInstance(ALGORITHM_PBKDF).generateSecret(keySpec).encoded
        val key = SecretKeySpec(keyBytes, ALGORITHM_AES)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val ivParameterSpec = IvParameterSpec(iv)
        // The transformation, key length and PBKDF2 settings must equal the writer's, or the
        // padding check fails on the final block.
        cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec)
        return cipher
    } catch (e: Exception) {
        throw RuntimeException(e)
    }
}
