/*
 * Checks that fetching the remote config fails while the EDF collection is empty. Once the
 * AppConfig, AdsConfig and AdMobConfig documents exist, the fetch must report true and leave their
 * fields in the cache. The repository is given the same cache object the test reads afterwards, so
 * the assertions see what getFirestoreConfig wrote.
 */
package xyz.veldenia.common.api.authentication

import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import xyz.veldenia.common.ScreenTest

/** J11: the remote config that the free edition fetches, here from the Firestore stand-in. */
class AuthenticationRepositoryTest : ScreenTest() {

    @Test
    fun theFirestoreConfigIsCachedAndAnEmptyStoreIsAnError() {
        val repository = AuthenticationRepository(cache)
        repository.getFirestoreConfig().test().assertErrorMessage("Failed to get Firestore Config")

        val edf = FirebaseFirestore.getInstance().collection("EDF")
        edf.document("AppConfig").set(mapOf("VersionCode" to 170L, "AppUpdateIsForcefully" to true, "MixPanelToken" to "token"))
        edf.document("AdsConfig").set(mapOf("InterstitialAdCount" to 3L))
        edf.document("AdMobConfig").set(mapOf("BannerId" to "banner", "InterstitialId" to "interstitial"))
        // This extra document repeats the VersionCode field; the expected 170 shows that only
        // AppConfig feeds the cached app config.
        edf.document("Other").set(mapOf("VersionCode" to 1L))
        repository.getFirestoreConfig().test().assertValue(true)

        assertEquals(170, cache.getAppConfig()!!.versionCode)
        assertEquals(true, cache.getAppConfig()!!.appUpdateIsForcefully)
        assertEquals("token", cache.getAppConfig()!!.mixPanelToken)
        assertEquals(3, cache.getAdsConfig()!!.interstitialAdCount)
        assertEquals("banner", cache.getAdMobConfig()!!.bannerId)
        assertEquals("interstitial", cache.getAdMobConfig()!!.interstitialId)
    }
}
