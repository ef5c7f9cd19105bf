/*
 * Reads and writes app settings in one SharedPreferences instance: terms acceptance, the rate-us
 * counter and the crypto algorithm, mode, padding and IV. Each getter returns a fixed fallback
 * when its key is absent: false or 0 for the flag and the counter, and the CryptoConstants
 * defaults for the crypto strings. Each setter writes asynchronously with apply.
 */
package xyz.veldenia.edfpro.utils

import android.content.SharedPreferences

import timber.log.Timber

import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.constants.CryptoConstants

object PreferenceUtils {

    /**
     * Fetched once when the object is first accessed and shared by every later call.
     */
    private var preferences: SharedPreferences = EDFApplication.getSharedPreferences()

    fun getIsTNCAcceptedFromPref(): Boolean {

        return if (preferences.contains("IsTNCAccepted"))
            preferences.getBoolean("IsTNCAccepted", false)
        else
            false
    }

    fun setIsTNCAcceptedToPref(value: Boolean) {

        preferences.edit().putBoolean("IsTNCAccepted", value).apply()
    }

    fun getRateUsCountFromPref(): Int {

        return if (preferences.contains("RateUsCount"))
            preferences.getInt("RateUsCount", 0)
        else
            0
    }

    fun setRateUsCountToPref(value: Int) {

        Timber.tag("<><> RateUsCount ").e(value.toString())

        val editor = preferences.edit()

        // Stores the next value instead of the given one and wraps at 45: 3 is saved as 4, 44 as
        // 45, and 45 as 0.
        if (value == 45)
            editor.putInt("RateUsCount", 0)
        else
            editor.putInt("RateUsCount", value + 1)

        // apply makes the new value visible to the getters here at once, while the write to disk
        // happens in the background.
        editor.apply()
    }

    fun getCryptoAlgorithmFromPref(): String {

        return if (preferences.contains("CryptoAlgorithm")) {

            val algorithm = preferences.getString("CryptoAlgorithm", "")

            // A stored value that is empty or null falls back to the default, the same as a
            // missing key; mode, padding and IV follow the same rule.
            if (!algorithm.isNullOrEmpty())
                algorithm
            else
                CryptoConstants.DefaultAlgorithm
        } else
            CryptoConstants.DefaultAlgorithm
    }

    fun setCryptoAlgorithmToPref(value: String) {

        preferences.edit().putString("CryptoAlgorithm", value).apply()
    }

    fun getCryptoModeFromPref(): String {

        return if (preferences.contains("CryptoMode")) {

            val mode  = preferences.getString("CryptoMode", "")

            if (!mode.isNullOrEmpty())
                mode
            else
                CryptoConstants.DefaultMode
        } else
            CryptoConstants.DefaultMode
    }

    fun setCryptoModeToPref(value: String) {

        preferences.edit().putString("CryptoMode", value).apply()
    }

    fun getCryptoPaddingFromPref(): String {

        return if (preferences.contains("CryptoPadding")) {

            val padding = preferences.getString("CryptoPadding", "")

            if (!padding.isNullOrEmpty())
                padding
            else
                CryptoConstants.DefaultPadding
        } else
            CryptoConstants.DefaultPadding
    }

    fun setCryptoPaddingToPref(value: String) {

        preferences.edit().putString("CryptoPadding", value).apply()
    }

    fun getCryptoIVFromPref(): String {

        return if (preferences.contains("CryptoIV")) {

            val iv = preferences.getString("CryptoIV", "")

            if (!iv.isNullOrEmpty())
                iv
            else
                CryptoConstants.DefaultIV
        } else
            CryptoConstants.DefaultIV
    }

    fun setCryptoIVToPref(value: String) {

        preferences.edit().putString("CryptoIV", value).apply()
    }
}
