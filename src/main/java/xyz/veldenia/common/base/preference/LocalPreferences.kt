/*
 * Wrapper over the single private EDFLocalPreferences file: each typed getter returns the stored
 * value or the caller's default, and each put or remove edits one key and commits it with apply.
 */
package xyz.veldenia.common.base.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store, one SharedPreferences file for the whole app.
 */
class LocalPreferences(context: Context) {

    /**
     * Fetched once at construction and reused by every get and put.
     */
    private val sharedPreferences: SharedPreferences = getSharedPreferences(context)

    fun getInt(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)

    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so a
     * following getInt already sees the value; no write result is reported.
     */
    fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    /**
     * With a null defValue, a null result means the key is absent, since putString only stores
     * non-null strings.
     */
    fun getString(key: String, defValue: String?): String? = sharedPreferences.getString(key, defValue)

    fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    /**
     * Removing an absent key changes nothing; later gets return their default.
     */
    fun removeValue(key: String) = sharedPreferences.edit().remove(key).apply()

    companion object {
        private const val PREFERENCES_NAME = "EDFLocalPreferences"

        // EDFApplication.getSharedPreferences calls this too, so both work on the same named file;
        // MODE_PRIVATE keeps it to this app.
        fun getSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
