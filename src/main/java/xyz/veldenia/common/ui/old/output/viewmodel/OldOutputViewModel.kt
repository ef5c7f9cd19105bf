/*
 * Passes interstitial ad state from AdsRepository to the screen, and forwards ad display and event
 * tracking calls to the same repository. When the view model is built, it subscribes to the
 * repository's ad state on the main thread. It wraps each value in HandleInterstitialAdState and
 * pushes it through a subject that observers can read only through the hidden oldOutputViewState
 * stream.
 */
package xyz.veldenia.common.ui.old.output.viewmodel

import android.app.Activity

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import xyz.veldenia.common.api.ads.AdsRepository
import xyz.veldenia.common.api.ads.model.InterstitialAdIsFrom
import xyz.veldenia.common.base.BaseViewModel
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread

class OldOutputViewModel(private val adsRepository: AdsRepository): BaseViewModel() {

    /**
     * OldOutput View State
     */
    sealed class OldOutputViewState {
        data class HandleInterstitialAdState(val interstitialAdIsFrom: InterstitialAdIsFrom) : OldOutputViewState()
    }

    private val oldOutputViewStateSubject: PublishSubject<OldOutputViewState> = PublishSubject.create()
    /**
     * A PublishSubject replays nothing, so a screen that subscribes late misses any ad state
     * emitted before it subscribed.
     */
    val oldOutputViewState: Observable<OldOutputViewState> = oldOutputViewStateSubject.hide()

    init {
        autoDispose(
            adsRepository.interstitialAdState
                .subscribeAndObserveOnMainThread {
                    oldOutputViewStateSubject.onNext(OldOutputViewState.HandleInterstitialAdState(it))
                }
        )
    }

    fun showInterstitialAd(mActivity: Activity, interstitialAdIsFrom: InterstitialAdIsFrom){
        adsRepository.showInterstitialAd(mActivity, interstitialAdIsFrom)
    }

    fun trackAdsEvent(mEventName: String, mEventData:String? = null){
        adsRepository.trackAdsEvent(mEventName, mEventData)
    }
}
