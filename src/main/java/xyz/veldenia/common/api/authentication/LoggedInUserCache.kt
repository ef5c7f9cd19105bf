/*
 * Keeps app settings and remote config in LocalPreferences under the keys in PreferenceKey. Three
 * remote config objects and an OldCryptoConfig are stored as Gson JSON and also held in fields.
 * init loads each one once, and every setter writes the JSON and then re-reads it, so each field
 * reflects what was stored. Flags, strings and AppLovinConfig are read straight from preferences
 * on each call; this class has no setter for AppLovinConfig. clearLoggedInUserLocalPrefs removes
 * every key but does not reset the fields.
 */
package xyz.veldenia.common.api.authentication

import com.google.gson.Gson
import timber.log.Timber
import xyz.veldenia.common.api.authentication.model.AdMobConfig
import xyz.veldenia.common.api.authentication.model.AdsConfig
import xyz.veldenia.common.api.authentication.model.AppConfig
import xyz.veldenia.common.api.authentication.model.AppLovinConfig
import xyz.veldenia.common.api.encryption.model.OldCryptoConfig
import xyz.veldenia.common.base.preference.LocalPreferences

class LoggedInUserCache(private val localPreferences: LocalPreferences) {

	/**
	 * Each entry's string is the actual preference key. clearLoggedInUserLocalPrefs iterates all
	 * values, so any key added here is also cleared there.
	 */
	enum class PreferenceKey(val preferenceKey: String) {
		PREF_KEY_RATE_US_COUNT("RateUsCount"),
		PREF_KEY_APP_CONFIG("AppConfig"),
		PREF_KEY_ADS_CONFIG("AdsConfig"),
		PREF_KEY_AD_MOB_CONFIG("AdMobConfig"),
		PREF_KEY_APP_LOVIN_CONFIG("AppLovinConfig"),
		PREF_KEY_IS_TNC_ACCEPTED("IsTNCAccepted"),
		PREF_KEY_PASSWORD_TYPE_IS_PIN("PasswordTypeIsPIN"),
		PREF_KEY_ENCRYPTION_PASSWORD("EncryptionPassword"),
		PREF_KEY_ENCRYPTION_SALT("EncryptionSalt"),
		PREF_KEY_STOP_ENCRYPTION("StopEncryption"),
		PREF_KEY_SHOW_HIDDEN_FILES("ShowHiddenFiles"),
		PREF_KEY_OLD_CRYPTO_CONFIG("OldCryptoConfig"),
	}

	/**
	 * Each of these holds the cached parse result. Null means nothing is stored yet, or the stored
	 * JSON failed to parse.
	 */
	private var appConfig: AppConfig? = null
	private var adsConfig: AdsConfig? = null
	private var adMobConfig: AdMobConfig? = null
	/**
	 * Unlike the other three fields, this one starts as a default instance and stays that way when
	 * nothing is stored.
	 */
	private var cryptoConfig: OldCryptoConfig = OldCryptoConfig()

	/**
	 * This runs at construction, so the getters return stored config right away, before any
	 * Firestore fetch has written new values.
	 */
	init {
		loadAppConfigFromLocalPrefs()
		loadAdsConfigFromLocalPrefs()
		loadAdMobConfigFromLocalPrefs()
		loadOldCryptoConfigFromLocalPrefs()
	}

	fun getRateUsCountLocalPref(): Int {
		return localPreferences.getInt(PreferenceKey.PREF_KEY_RATE_US_COUNT.preferenceKey, 0)
	}

	/**
	 * For example, 24 is stored as 24, while 25 or 30 is stored as 0. Negative values are stored
	 * unchanged.
	 */
	fun setRateUsCountLocalPref(newValue: Int) {
		// The counter wraps back to zero once it reaches 25
		if (newValue >= 25) {
			localPreferences.putInt(PreferenceKey.PREF_KEY_RATE_US_COUNT.preferenceKey, 0)
		} else {
			localPreferences.putInt(PreferenceKey.PREF_KEY_RATE_US_COUNT.preferenceKey, newValue)
		}
	}

	/**
	 * A missing key gives null. Malformed JSON is logged and also gives null instead of throwing.
	 */
	private fun loadAppConfigFromLocalPrefs() {
		appConfig = try {
			val appConfigString = localPreferences.getString(PreferenceKey.PREF_KEY_APP_CONFIG.preferenceKey, null)
			if (appConfigString != null) {
				Gson().fromJson(appConfigString, AppConfig::class.java)
			} else {
				null
			}
		} catch (e: Exception) {
			Timber.e(e, "<><>: Failed to parse AppConfig")
			null
		}
	}

	/**
	 * The setter writes and then reloads, so the field holds a Gson round-trip copy of the
	 * argument, not the same instance.
	 */
	fun setAppConfig(appConfig: AppConfig) {
		localPreferences.putString(PreferenceKey.PREF_KEY_APP_CONFIG.preferenceKey, Gson().toJson(appConfig))
		loadAppConfigFromLocalPrefs()
	}

	private fun loadAdsConfigFromLocalPrefs() {
		adsConfig = try {
			val adsConfigString = localPreferences.getString(PreferenceKey.PREF_KEY_ADS_CONFIG.preferenceKey, null)
			if (adsConfigString != null) {
				Gson().fromJson(adsConfigString, AdsConfig::class.java)
			} else {
				null
			}
		} catch (e: Exception) {
			Timber.e(e, "<><>: Failed to parse AdsConfig")
			null
		}
	}

	fun setAdsConfig(adsConfig: AdsConfig) {
		localPreferences.putString(PreferenceKey.PREF_KEY_ADS_CONFIG.preferenceKey, Gson().toJson(adsConfig))
		loadAdsConfigFromLocalPrefs()
	}

	private fun loadAdMobConfigFromLocalPrefs() {
		adMobConfig = try {
			val adMobConfigString = localPreferences.getString(PreferenceKey.PREF_KEY_AD_MOB_CONFIG.preferenceKey, null)
			if (adMobConfigString != null) {
				Gson().fromJson(adMobConfigString, AdMobConfig::class.java)
			} else {
				null
			}
		} catch (e: Exception) {
			Timber.e(e, "<><>: Failed to parse AppConfig")
			null
		}
	}

	fun setAdMobConfig(adMobConfig: AdMobConfig) {
		localPreferences.putString(PreferenceKey.PREF_KEY_AD_MOB_CONFIG.preferenceKey, Gson().toJson(adMobConfig))
		loadAdMobConfigFromLocalPrefs()
	}

	fun isTNCAcceptedLocalPref(): Boolean {
		return localPreferences.getBoolean(PreferenceKey.PREF_KEY_IS_TNC_ACCEPTED.preferenceKey, false)
	}

	fun setTNCAcceptedLocalPref(isAccepted: Boolean) {
		localPreferences.putBoolean(PreferenceKey.PREF_KEY_IS_TNC_ACCEPTED.preferenceKey, isAccepted)
	}

	fun getPasswordTypeIsPINLocalPref(): Boolean {
		// The default is true, so PIN is assumed until a value is set.
		return localPreferences.getBoolean(PreferenceKey.PREF_KEY_PASSWORD_TYPE_IS_PIN.preferenceKey, true)
	}

	fun setPasswordTypeIsPINLocalPref(isPin: Boolean) {
		localPreferences.putBoolean(PreferenceKey.PREF_KEY_PASSWORD_TYPE_IS_PIN.preferenceKey, isPin)
	}

	/**
	 * A missing key gives an empty string; orEmpty also turns a null result into an empty string.
	 */
	fun getEncryptionPasswordLocalPref(): String {
		return localPreferences.getString(PreferenceKey.PREF_KEY_ENCRYPTION_PASSWORD.preferenceKey, "").orEmpty()
	}

	fun setEncryptionPasswordLocalPref(password: String) {
		localPreferences.putString(PreferenceKey.PREF_KEY_ENCRYPTION_PASSWORD.preferenceKey, password)
	}

	fun getEncryptionSaltLocalPref(): String {
		return localPreferences.getString(PreferenceKey.PREF_KEY_ENCRYPTION_SALT.preferenceKey, "").orEmpty()
	}

	fun setEncryptionSaltLocalPref(salt: String) {
		localPreferences.putString(PreferenceKey.PREF_KEY_ENCRYPTION_SALT.preferenceKey, salt)
	}

	fun getShowHiddenFilesLocalPref(): Boolean {
		return localPreferences.getBoolean(PreferenceKey.PREF_KEY_SHOW_HIDDEN_FILES.preferenceKey, false)
	}

	fun setShowHiddenFilesLocalPref(showHiddenFiles: Boolean) {
		localPreferences.putBoolean(PreferenceKey.PREF_KEY_SHOW_HIDDEN_FILES.preferenceKey, showHiddenFiles)
	}

	fun getStopEncryptionLocalPref(): Boolean {
		return localPreferences.getBoolean(PreferenceKey.PREF_KEY_STOP_ENCRYPTION.preferenceKey, false)
	}

	fun setStopEncryptionLocalPref(stopEncryption: Boolean) {
		localPreferences.putBoolean(PreferenceKey.PREF_KEY_STOP_ENCRYPTION.preferenceKey, stopEncryption)
	}

	/**
	 * Unlike the other loaders, this one has no try/catch, so malformed JSON throws out of init or
	 * out of setOldCryptoConfig. A missing key keeps the current value.
	 */
	private fun loadOldCryptoConfigFromLocalPrefs() {
		val cryptoConfigString = localPreferences.getString(PreferenceKey.PREF_KEY_OLD_CRYPTO_CONFIG.preferenceKey, null)
		if (cryptoConfigString != null) {
			cryptoConfig = Gson().fromJson(cryptoConfigString, OldCryptoConfig::class.java)
		}
	}

	fun setOldCryptoConfig(cryptoConfig: OldCryptoConfig) {
		localPreferences.putString(PreferenceKey.PREF_KEY_OLD_CRYPTO_CONFIG.preferenceKey, Gson().toJson(cryptoConfig))
		loadOldCryptoConfigFromLocalPrefs()
	}

	/**
	 * This removes every PreferenceKey entry, including the encryption password and salt. An
	 * exception stops the loop partway through and is only printed.
	 */
	fun clearLoggedInUserLocalPrefs() {
		try {
			PreferenceKey.values().forEach {
				localPreferences.removeValue(it.preferenceKey)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	fun getAdMobConfig(): AdMobConfig? = adMobConfig

	fun getAdsConfig(): AdsConfig? = adsConfig

	/**
	 * The value is parsed fresh from preferences on every call and is not cached. A missing key
	 * gives null, and malformed JSON throws.
	 */
	fun getAppLovinConfig(): AppLovinConfig? =
		localPreferences.getString(PreferenceKey.PREF_KEY_APP_LOVIN_CONFIG.preferenceKey, null)
			?.let { Gson().fromJson(it, AppLovinConfig::class.java) }

	fun getAppConfig(): AppConfig? = appConfig

	/**
	 * This never returns null; it returns the default instance when nothing was stored.
	 */
	fun getOldCryptoConfig(): OldCryptoConfig = cryptoConfig
}
