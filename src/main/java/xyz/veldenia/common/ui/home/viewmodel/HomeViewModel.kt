/*
 * Turns events from the encryption and ads repositories into one stream of HomeViewState values
 * for the home screen, and passes ad commands back to the ads repository. The three subscriptions
 * start in the constructor and run on the main thread. Each is handed to autoDispose, and every
 * emission becomes exactly one state on the shared subject. Because that subject is a
 * PublishSubject, a screen only gets states emitted after it subscribes, and nothing is replayed.
 */
package xyz.veldenia.common.ui.home.viewmodel

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import xyz.veldenia.common.api.ads.AdsRepository
import xyz.veldenia.common.api.ads.model.InterstitialAdIsFrom
import xyz.veldenia.common.api.encryption.EncryptionRepository
import xyz.veldenia.common.base.BaseViewModel
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread

class HomeViewModel(encryptionRepository: EncryptionRepository, private val adsRepository: AdsRepository) :
    BaseViewModel() {

    private val homeViewStateSubject: PublishSubject<HomeViewState> = PublishSubject.create()
    /**
     * hide() exposes the subject as a plain Observable, so screens can read states but cannot push
     * their own into the stream.
     */
    val homeViewState: Observable<HomeViewState> = homeViewStateSubject.hide()

    init {

        autoDispose(encryptionRepository.sendSelectedDirPathToLoadFilesState.subscribeAndObserveOnMainThread {
            homeViewStateSubject.onNext(
                HomeViewState.LoadSelectedDirFiles(it)
            )
        })

        autoDispose(encryptionRepository.launchEncryptionActivityState.subscribeAndObserveOnMainThread {
            homeViewStateSubject.onNext(
                HomeViewState.LaunchEncryptionActivity(it)
            )
        })

        autoDispose(adsRepository.interstitialAdState.subscribeAndObserveOnMainThread {
            homeViewStateSubject.onNext(HomeViewState.HandleInterstitialAdState(it))
        })

    }


    /**
     * Method loads an interstitial ad through [AdsRepository]
     */
    fun loadInterstitialAd() = adsRepository.loadInterstitialAd()

    /**
     * Method shows the interstitial ad for the given source through [AdsRepository]
     */
    fun showInterstitialAd(mActivity: Activity, interstitialAdIsFrom: InterstitialAdIsFrom) =
        adsRepository.showInterstitialAd(mActivity, interstitialAdIsFrom)


    /**
     * mEventData defaults to null, so callers can send just an event name.
     */
    fun trackAdsEvent(mEventName: String, mEventData: String? = null) {
        adsRepository.trackAdsEvent(mEventName, mEventData)
    }


    /**
     * Each case wraps the single value of the upstream emission it came from: a directory path, an
     * encrypt/decrypt flag or an ad source.
     */
    sealed class HomeViewState {
        data class LoadSelectedDirFiles(val mDirPath: String) : HomeViewState()
        data class LaunchEncryptionActivity(val isEncrypt: Boolean) : HomeViewState()
        data class HandleInterstitialAdState(val interstitialAdIsFrom: InterstitialAdIsFrom) : HomeViewState()
    }
}
