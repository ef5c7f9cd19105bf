package xyz.veldenia.edfpro.utils

import android.content.SharedPreferences

import timber.log.Timber

import xyz.veldenia.common.application.EDFApplication

object PreferenceUtils {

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

        if (value == 45)
            editor.putInt("RateUsCount", 0)
        else
            editor.putInt("RateUsCount", value + 1)

        editor.apply()
    }

    fun getCryptoAlgorithmFromPref(): String {

        return if (preferences.contains("CryptoAlgorithm")) {

            val algorithm = preferences.getString("CryptoAlgorithm", "")

            if (!algorithm.isNullOrEmpty())
                algorithm
            else
                "Blowfish"
        } else
            "Blowfish"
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
                "CBC"
        } else
            "CBC"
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
                "PKCS5Padding"
        } else
            "PKCS5Padding"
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
                "!a3edr45"
        } else
            "!a3edr45"
    }

    fun setCryptoIVToPref(value: String) {

        preferences.edit().putString("CryptoIV", value).apply()
    }
}
