/*
 * Wraps one SharedPreferences instance with typed getters and setters for a terms-accepted flag, a
 * rate-prompt counter and four cipher settings. Each getter returns a fixed fallback when its key
 * is absent, and the cipher getters also fall back when the stored text is empty. Setters write
 * through apply, so later getters in the same process see the new value at once while the disk
 * write finishes in the background.
 */
package xyz.veldenia.common.utils

import android.content.SharedPreferences
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.constants.CryptoConstants

object PreferenceUtils {
    private const val IsTNCAccepted = "IsTNCAccepted"
    private const val RateUsCount = "RateUsCount"
    private const val CryptoAlgorithm = "CryptoAlgorithm"
    private const val CryptoMode = "CryptoMode"
    private const val CryptoPadding = "CryptoPadding"
    private const val CryptoIV = "CryptoIV"
    /**
     * Fetched once, when the object is first accessed; every member reads and writes this same
     * instance.
     */
    private val preference: SharedPreferences = EDFApplication.getSharedPreferences()

    /**
     * An absent key reads as false, so the terms count as not accepted until the setter has run.
     */
    val isTNCAcceptedFromPref: Boolean
        get() = if (preference.contains(IsTNCAccepted))
            preference.getBoolean(IsTNCAccepted, false)
        else
            false

    fun setIsTNCAcceptedToPref(isTNCAccepted: Boolean) {
        preference.edit().putBoolean(IsTNCAccepted, isTNCAccepted).apply()
    }

    val rateUsCountFromPref: Int
        get() = if (preference.contains(RateUsCount))
            preference.getInt(RateUsCount, 0)
        else
            0

    // Stores the next count, wrapping back to zero once 45 is reached
    fun setRateUsCountToPref(rateUsCount: Int) {
        val editor = preference.edit()
        // The caller passes the current count: 44 stores 45, and 45 stores 0, so stored values
        // cycle through 0 to 45.
        if (rateUsCount == 45) {
            editor.putInt(RateUsCount, 0)
        } else {
            editor.putInt(RateUsCount, rateUsCount + 1)
        }
        editor.apply()
    }

    /**
     * An absent key, a stored null or an empty string all yield the default algorithm; mode,
     * padding and IV follow the same rule.
     */
    val cryptoAlgorithmFromPref: String
        get() = if (preference.contains(CryptoAlgorithm))
            if (!preference.getString(CryptoAlgorithm, "").isNullOrEmpty())
                preference.getString(CryptoAlgorithm, "")!!
            else
                CryptoConstants.DefaultAlgorithm
        else
            CryptoConstants.DefaultAlgorithm

    fun setCryptoAlgorithmToPref(cryptoAlgorithm: String) {
        preference.edit().putString(CryptoAlgorithm, cryptoAlgorithm).apply()
    }

    val cryptoModeFromPref: String
        get() = if (preference.contains(CryptoMode))
            if (!preference.getString(CryptoMode, "").isNullOrEmpty())
                preference.getString(CryptoMode, "")!!
            else
                CryptoConstants.DefaultMode
        else
            CryptoConstants.DefaultMode

    fun setCryptoModeToPref(cryptoMode: String) {
        preference.edit().putString(CryptoMode, cryptoMode).apply()
    }

    fun getCryptoPaddingFromPref(): String {
        return if (preference.contains(CryptoPadding))
            if (!preference.getString(CryptoPadding, "").isNullOrEmpty())
                preference.getString(CryptoPadding, "")!!
            else
                CryptoConstants.DefaultPadding
        else
            CryptoConstants.DefaultPadding
    }

    fun setCryptoPaddingToPref(cryptoPadding: String) {
        preference.edit().putString(CryptoPadding, cryptoPadding).apply()
    }

    fun getCryptoIVFromPref(): String {
        return if (preference.contains(CryptoIV))
            if (!preference.getString(CryptoIV, "").isNullOrEmpty())
                preference.getString(CryptoIV, "")!!
            else
                CryptoConstants.DefaultIV
        else
            CryptoConstants.DefaultIV
    }

    /**
     * Passing an empty string makes the getter return the default IV again rather than the empty
     * value.
     */
    fun setCryptoIVToPref(cryptoIV: String) {
        preference.edit().putString(CryptoIV, cryptoIV).apply()
    }
}
