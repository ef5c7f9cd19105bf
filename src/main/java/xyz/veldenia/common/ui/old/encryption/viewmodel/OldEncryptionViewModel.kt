/*
 * Exposes a single analytics call for the old encryption screen, passing event name and optional
 * data to AdsRepository.
 */
package xyz.veldenia.common.ui.old.encryption.viewmodel

import xyz.veldenia.common.api.ads.AdsRepository
import xyz.veldenia.common.base.BaseViewModel

class OldEncryptionViewModel(
        private val adsRepository: AdsRepository
) : BaseViewModel() {

    // Analytics
    fun trackAdsEvent(mEventName: String, mEventData: String? = null) = adsRepository.trackAdsEvent(mEventName, mEventData)

}
