/*
 * Turns the repository's load, encrypt and decrypt streams for a list of MyFile into one stream of
 * EncryptionViewState events that the screen observes. Each operation emits LoadingState(true) on
 * subscribe, then results or progress, then LoadingState(false) followed by completion, data or an
 * error message. Every subscription is handed to autoDispose from BaseViewModel. A PublishSubject
 * does not replay, so a screen that subscribes late misses earlier events.
 */
package xyz.veldenia.common.ui.encryption.viewmodel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList

import timber.log.Timber

import xyz.veldenia.common.api.ads.AdsRepository
import xyz.veldenia.common.api.encryption.EncryptionRepository
import xyz.veldenia.common.api.encryption.model.EncryptionProgressInfo
import xyz.veldenia.common.api.encryption.model.MyFile
import xyz.veldenia.common.base.BaseViewModel
import xyz.veldenia.common.extension.subscribeOnIoAndObserveOnMainThread

class EncryptionViewModel(private val encryptionRepository: EncryptionRepository,
                          private val adsRepository: AdsRepository) : BaseViewModel() {

    /**
     * The only place states are pushed, shared by all three operations, so their events interleave
     * if several run at once.
     */
    private val encryptionViewStateSubject: PublishSubject<EncryptionViewState> = PublishSubject.create()
    /**
     * hide() keeps observers from casting back to the subject and pushing states themselves.
     */
    private val encryptionViewState: Observable<EncryptionViewState> = encryptionViewStateSubject.hide()

    /**
     * Loading is switched off before the list is sent, so the screen gets LoadingState(false) and
     * then LoadFilesToEncryptDecrypt; a null error message becomes an empty string.
     */
    fun loadFilesToEncryptDecrypt(selectedMyFileList: ArrayList<MyFile>) {
        val apiObservable = encryptionRepository.loadFilesToEncryptDecrypt(selectedMyFileList)
            .doOnSubscribe { encryptionViewStateSubject.onNext(EncryptionViewState.LoadingState(true)) }

        autoDispose(apiObservable.subscribeOnIoAndObserveOnMainThread(onSuccess = { myFileList ->
            encryptionViewStateSubject.onNext(EncryptionViewState.LoadingState(false))
            encryptionViewStateSubject.onNext(EncryptionViewState.LoadFilesToEncryptDecrypt(myFileList))
        }, onError = { error ->
            Timber.e(error)
            encryptionViewStateSubject.onNext(EncryptionViewState.LoadingState(false))
            encryptionViewStateSubject.onNext(EncryptionViewState.ErrorMessage(error.message ?: ""))
        }))
    }


    /**
     * True routes to encryptFiles and false to decryptFiles; both emit the same state types.
     */
    fun encryptDecryptFiles(isEncrypt: Boolean, selectedMyFileList: ArrayList<MyFile>) {
        if (isEncrypt) encryptFiles(selectedMyFileList) else decryptFiles(selectedMyFileList)
    }

    /**
     * Each progress value from the repository becomes one UpdateEncryptionProgressInfo. The
     * loading flag is cleared in doOnComplete on success or in onError on failure, and a disposed
     * subscription emits neither.
     */
    private fun encryptFiles(selectedMyFileList: ArrayList<MyFile>) {
        val apiObservable = encryptionRepository.encryptFiles(selectedMyFileList)
            .doOnSubscribe { encryptionViewStateSubject.onNext(EncryptionViewState.LoadingState(true)) }
            .doOnComplete {
                // Loading is turned off before UpdateProcessComplete, so the screen sees the
                // finish after the spinner is cleared.
                encryptionViewStateSubject.onNext(EncryptionViewState.LoadingState(false))
                encryptionViewStateSubject.onNext(EncryptionViewState.UpdateProcessComplete)
            }

        autoDispose(apiObservable.subscribeOnIoAndObserveOnMainThread(onSuccess = { encryptionProgressInfo ->
            encryptionViewStateSubject.onNext(
                EncryptionViewState.UpdateEncryptionProgressInfo(
                    encryptionProgressInfo
                )
            )
        }, onError = { error ->
            Timber.e(error)
            encryptionViewStateSubject.onNext(EncryptionViewState.LoadingState(false))
            encryptionViewStateSubject.onNext(EncryptionViewState.ErrorMessage(error.message ?: ""))
        }))
    }

    /**
     * Mirrors encryptFiles but uses the repository's decryptFiles stream; only this source
     * differs.
     */
    private fun decryptFiles(selectedMyFileList: ArrayList<MyFile>) {
        val apiObservable = encryptionRepository.decryptFiles(selectedMyFileList)
            .doOnSubscribe { encryptionViewStateSubject.onNext(EncryptionViewState.LoadingState(true)) }
            .doOnComplete {
                encryptionViewStateSubject.onNext(EncryptionViewState.LoadingState(false))
                encryptionViewStateSubject.onNext(EncryptionViewState.UpdateProcessComplete)
            }
        autoDispose(apiObservable.subscribeOnIoAndObserveOnMainThread(onSuccess = { encryptionProgressInfo ->
            encryptionViewStateSubject.onNext(
                EncryptionViewState.UpdateEncryptionProgressInfo(
                    encryptionProgressInfo
                )
            )
        }, onError = { error ->
            Timber.e(error)
            encryptionViewStateSubject.onNext(EncryptionViewState.LoadingState(false))
            encryptionViewStateSubject.onNext(EncryptionViewState.ErrorMessage(error.message ?: ""))
        }))
    }

    /**
     * Forwards the event to AdsRepository; mEventData defaults to null when omitted.
     */
    fun trackAdsEvent(mEventName: String, mEventData: String? = null) {
        adsRepository.trackAdsEvent(mEventName, mEventData)
    }

    fun getEncryptionViewState(): Observable<EncryptionViewState> = encryptionViewState

    /**
     * Sealed, so a when over these states can be exhaustive; UpdateProcessComplete is an object
     * because it carries no data.
     */
    sealed class EncryptionViewState {
        data class LoadingState(val isLoading: Boolean) : EncryptionViewState()
        data class LoadFilesToEncryptDecrypt(val myFileList: ArrayList<MyFile>) : EncryptionViewState()
        data class UpdateEncryptionProgressInfo(val encryptionProgressInfo: EncryptionProgressInfo) : EncryptionViewState()
        object UpdateProcessComplete : EncryptionViewState()
        data class ErrorMessage(val errorMessage: String) : EncryptionViewState()
    }
}
