/*
 * Loads and shows AdMob interstitial ads in the free app and reports ad lifecycle events to
 * Mixpanel. loadInterstitialAd keeps at most one ad loaded or loading, and showInterstitialAd
 * displays it only on every Nth call made while an ad is ready, with N taken from the ads config.
 * Callers learn when to continue by subscribing to interstitialAdState. A show call emits its
 * InterstitialAdIsFrom value at once when no ad is shown, or later from the dismiss or
 * fail-to-show callback. The held ad, loading flag and counter are changed both by the public
 * methods and by the SDK callbacks.
 */
package xyz.veldenia.common.api.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import timber.log.Timber
import xyz.veldenia.common.api.ads.model.InterstitialAdIsFrom
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.extension.LogTag
import xyz.veldenia.common.extension.getAndroidId
import xyz.veldenia.common.extension.isFreeApp

class AdsRepository(
    private val mContext: Context,
    private val loggedInUserCache: LoggedInUserCache
) {

    /**
     * PublishSubject only delivers values emitted after a subscriber attaches, so a screen must
     * subscribe before calling showInterstitialAd.
     */
    private val interstitialAdStateSubject = PublishSubject.create<InterstitialAdIsFrom>()

    /**
     * hide() exposes the stream read-only, so only this class can emit.
     */
    val interstitialAdState: Observable<InterstitialAdIsFrom> = interstitialAdStateSubject.hide()

    /**
     * Created lazily on the first tracked event and reused afterwards.
     */
    private var mMixpanel: MixpanelAPI? = null

    /**
     * Counts show calls made while an ad was held; it is never reset, so counting continues across
     * ads.
     */
    private var interstitialAdCount = 0
    /**
     * Together with interstitialAdMob, this stops loadInterstitialAd from starting a second
     * request while one is in flight or an ad is already held.
     */
    private var interstitialAdIsLoading = false
    private var interstitialAdMob: InterstitialAd? = null


    /**
     * Does nothing unless the app config enables Mixpanel logs and supplies a non-empty token.
     * With data, the event carries one JSON property keyed by the event name itself, e.g.
     * Interstitial_AdFailedToShow with {"Interstitial_AdFailedToShow": message}; null or empty
     * data sends the bare event.
     */
    fun trackAdsEvent(mEventName: String, mEventData: String? = null) {


        if(loggedInUserCache.getAppConfig()?.mixPanelLogsEnabled==true) {

            val mMixpanelToken = loggedInUserCache.getAppConfig()?.mixPanelToken ?: ""

            if (mMixpanelToken.isNotEmpty()) {
                if (mMixpanel == null) {
                    // The value from getAndroidId becomes the Mixpanel distinct id for all later
                    // events.
                    val mDistinctId = mContext.getAndroidId()
                    mMixpanel = MixpanelAPI.getInstance(mContext, mMixpanelToken, false)
                    mMixpanel?.identify(mDistinctId)
                }


                if (!mEventData.isNullOrEmpty()) {
                    val mEvent = JSONObject()
                    mEvent.put(mEventName, mEventData)
                    mMixpanel?.track(mEventName, mEvent)
                } else {
                    mMixpanel?.track(mEventName)
                }

            }



        }
    }


    /** InterstitialAd **/
    fun loadInterstitialAd() {

        // Returns before the id check, so only the free app can throw on a missing id.
        if(!mContext.isFreeApp()) {
            return
        }

        val mInterstitialId = loggedInUserCache.getAdMobConfig()?.interstitialId ?: ""
        if (mInterstitialId.isEmpty()) throw Exception("mInterstitialId is NULL")

        if (interstitialAdIsLoading) {
            return
        }

        if (interstitialAdMob != null) {
            return
        }

        // Set before the asynchronous load so repeated calls return early until a callback clears
        // it.
        interstitialAdIsLoading = true

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            mContext,
            mInterstitialId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)

                    /** Reset */
                    interstitialAdMob = ad
                    interstitialAdIsLoading = false


                    Timber.tag(LogTag).e("Interstitial_AdLoaded")

                    trackAdsEvent("Interstitial_AdLoaded")

                }

                // Clearing both fields lets the next loadInterstitialAd or showInterstitialAd call
                // retry.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)

                    /** Reset */
                    interstitialAdMob = null
                    interstitialAdIsLoading = false

                    val mMessage = loadAdError.message + " " + loadAdError.responseInfo
                    Timber.tag(LogTag).e("Interstitial_AdFailedToLoad $mMessage")

                    trackAdsEvent("Interstitial_AdFailedToLoad", mMessage)

                }
            })


        // Logged as soon as the request is issued, whether it later loads or fails.
        trackAdsEvent("Interstitial_AdRequest")
    }

    fun showInterstitialAd(mActivity: Activity, interstitialAdIsFrom: InterstitialAdIsFrom) {

        if(!mContext.isFreeApp()) {
            interstitialAdStateSubject.onNext(interstitialAdIsFrom)
            return
        }

        val mInterstitialId = loggedInUserCache.getAdMobConfig()?.interstitialId ?: ""
        if (mInterstitialId.isEmpty()) throw Exception("mInterstitialId is NULL")

        // No ad is ready: start a load for a later call and let the caller continue without
        // waiting.
        if (interstitialAdMob == null) {

            loadInterstitialAd()

            interstitialAdStateSubject.onNext(interstitialAdIsFrom)

        } else {
            interstitialAdCount++
            // Only every Nth request actually shows the ad
            val mInterstitialAdCount = loggedInUserCache.getAdsConfig()?.interstitialAdCount ?: 5
            if (interstitialAdCount%mInterstitialAdCount==0) {

                interstitialAdMob?.apply {
                    // The callback is attached before show so every lifecycle event of this ad is
                    // captured.
                    fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()

                            // Dropping the used ad lets loadInterstitialAd pass its already-loaded
                            // guard and fetch the next one before the caller is released.
                            interstitialAdMob = null
                            interstitialAdIsLoading = false

                            loadInterstitialAd()
                            interstitialAdStateSubject.onNext(interstitialAdIsFrom)

                            Timber.tag(LogTag).e("Interstitial_AdDismissed")

                            trackAdsEvent("Interstitial_AdDismissed")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)

                            // Unlike dismissal, no reload starts here; the next show call finds no
                            // ad and triggers one.
                            interstitialAdMob = null
                            interstitialAdIsLoading = false

                            interstitialAdStateSubject.onNext(interstitialAdIsFrom)

                            val mMessage = adError.message
                            Timber.tag(LogTag).e("Interstitial_AdFailedToShow $mMessage")

                            trackAdsEvent("Interstitial_AdFailedToShow", mMessage)
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()

                            Timber.tag(LogTag).e("Interstitial_AdShowed")

                            trackAdsEvent("Interstitial_AdShowed")
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()

                            Timber.tag(LogTag).e("Interstitial_AdImpression")

                            trackAdsEvent("Interstitial_AdImpression")
                        }
                    }



                }

                // The caller's value is not emitted here; it waits for the dismiss or fail-to-show
                // callback.
                interstitialAdMob?.show(mActivity)



            }else{
                interstitialAdStateSubject.onNext(interstitialAdIsFrom)
            }
        }
    }


}
