package xyz.veldenia.common.api.authentication.model

/**
 * Firestore collection and document names. The query matches them exactly; the documents it
 * returns are then told apart ignoring case.
 */
object FirebaseConfig {
    const val AppCollection = "EDF"

    const val AppConfigDocument = "AppConfig"
    const val AdsConfigDocument = "AdsConfig"
    const val AdMobConfigDocument = "AdMobConfig"
}
