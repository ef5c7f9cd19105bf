/*
 * Turns every interstitial ad state from the ads repository into a view state on its own stream,
 * and hands ad-show requests and tracking events straight to that repository.
 */
package xyz.veldenia.common.ui.old.home.viewmodel

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import xyz.veldenia.common.api.ads.AdsRepository
import xyz.veldenia.common.api.ads.model.InterstitialAdIsFrom
import xyz.veldenia.common.base.BaseViewModel
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread

class OldHomeViewModel(private val adsRepository: AdsRepository) : BaseViewModel() {

    sealed class OldHomeViewState {
        data class HandleInterstitialAdState(val interstitialAdIsFrom: InterstitialAdIsFrom) : OldHomeViewState()
    }

    /**
     * A PublishSubject stores nothing, so a state emitted before a screen subscribes is lost to
     * that screen; callers get only the hidden, read-only stream.
     */
    private val oldHomeViewStateSubject = PublishSubject.create<OldHomeViewState>()
    val oldHomeViewState: Observable<OldHomeViewState> = oldHomeViewStateSubject.hide()

    init {

        /** Handle interstitial ad state */
        autoDispose(
            adsRepository.interstitialAdState
                .subscribeAndObserveOnMainThread {
                    // Each state is passed on unfiltered, so every screen must check
                    // interstitialAdIsFrom itself.
                    oldHomeViewStateSubject.onNext(OldHomeViewState.HandleInterstitialAdState(it))
                }
        )
    }

    fun showInterstitialAd(mActivity: Activity, interstitialAdIsFrom: InterstitialAdIsFrom) {
        adsRepository.showInterstitialAd(mActivity, interstitialAdIsFrom)
    }

    fun trackAdsEvent(mEventName: String, mEventData: String? = null) {
        adsRepository.trackAdsEvent(mEventName, mEventData)
    }
}
