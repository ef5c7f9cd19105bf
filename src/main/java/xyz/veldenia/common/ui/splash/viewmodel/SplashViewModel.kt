/*
 * Drives the splash startup sequence: it makes sure a Firebase user exists, signing in anonymously
 * when none is present, then fetches the Firestore config, then starts loading an interstitial ad.
 * Progress and outcome reach the view as SplashViewState values pushed into a PublishSubject and
 * exposed read-only through hide(). A PublishSubject does not replay, so the view must subscribe
 * to splashViewState before calling signInAnonymous, or it misses the early states.
 */
package xyz.veldenia.common.ui.splash.viewmodel

import com.google.firebase.auth.FirebaseAuth

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

import xyz.veldenia.common.api.ads.AdsRepository
import xyz.veldenia.common.api.authentication.AuthenticationRepository
import xyz.veldenia.common.base.BaseViewModel
import xyz.veldenia.common.extension.subscribeOnIoAndObserveOnMainThread
import xyz.veldenia.common.ui.splash.viewmodel.SplashViewModel.SplashViewState.ErrorMessage
import xyz.veldenia.common.ui.splash.viewmodel.SplashViewModel.SplashViewState.FirestoreConfigSuccess
import xyz.veldenia.common.ui.splash.viewmodel.SplashViewModel.SplashViewState.LoadingState

class SplashViewModel(private val authenticationRepository: AuthenticationRepository,
                      private val adsRepository: AdsRepository): BaseViewModel() {

    private val splashViewStateSubject = PublishSubject.create<SplashViewState>()

    /**
     * hide() keeps observers from casting back to the subject and emitting states themselves.
     */
    val splashViewState: Observable<SplashViewState> = splashViewStateSubject.hide()

    fun signInAnonymous() {
        val firebaseAuth = FirebaseAuth.getInstance()
        // An already signed-in user skips sign-in and goes straight to the config fetch.
        if (firebaseAuth.currentUser != null) {
            getFirestoreConfig()
        } else {
            authenticationRepository.signInAnonymous(firebaseAuth)
                    .doOnSubscribe {
                        splashViewStateSubject.onNext(LoadingState(true))
                    }
                    .subscribeOnIoAndObserveOnMainThread(
                            {
                                getFirestoreConfig()
                            },
                            {
                                Timber.e(it)
                                splashViewStateSubject.onNext(LoadingState(false))
                                // Loading is switched off before the error is sent, and a
                                // throwable without a message still yields an ErrorMessage.
                                splashViewStateSubject.onNext(ErrorMessage(it.message ?: ""))
                            }
                    ).autoDispose()
        }
    }

    private fun getFirestoreConfig() {
        authenticationRepository.getFirestoreConfig()
                .doOnSubscribe {
                    splashViewStateSubject.onNext(LoadingState(true))
                }
                .subscribeOnIoAndObserveOnMainThread(
                        {
                            splashViewStateSubject.onNext(FirestoreConfigSuccess)
                            // Ad loading starts only after the config succeeds, and its outcome is
                            // not published as a state.
                            loadInterstitialAd()
                        },
                        {
                            Timber.e(it)
                            splashViewStateSubject.onNext(LoadingState(false))
                            splashViewStateSubject.onNext(ErrorMessage(it.message ?: ""))
                        }
                ).autoDispose()
    }

    private fun loadInterstitialAd() {
        adsRepository.loadInterstitialAd()
    }

    /**
     * The states form a closed set, so a when over them in the view can be exhaustive.
     */
    sealed class SplashViewState {

        object FirestoreConfigSuccess: SplashViewState()

        data class ErrorMessage(val errorMessage: String): SplashViewState()

        data class LoadingState(val isLoading: Boolean): SplashViewState()
    }
}
