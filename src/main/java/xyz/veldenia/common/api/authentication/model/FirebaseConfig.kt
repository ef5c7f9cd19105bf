package xyz.veldenia.common.api.authentication.model

/**
 * Firestore collection and document names; lookups match these strings exactly.
 */
object FirebaseConfig {
    const val AppCollection = "EDF"

    const val AppConfigDocument = "AppConfig"
    const val AdsConfigDocument = "AdsConfig"
    const val AdMobConfigDocument = "AdMobConfig"
}
