/*
 * Loads the files of a chosen directory through EncryptionRepository and publishes the result as
 * FilesViewState events. Each load emits LoadingState(true) when it is subscribed, then
 * LoadingState(false) followed by either the file list or an error message. The other two methods
 * pass the request straight to the repository and emit no state. Because the subject is a
 * PublishSubject, an observer that subscribes after a load has started misses the events already
 * sent.
 */
package xyz.veldenia.common.ui.home.files.viewmodel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import xyz.veldenia.common.api.encryption.EncryptionRepository
import xyz.veldenia.common.api.encryption.model.MyFile
import xyz.veldenia.common.base.BaseViewModel
import xyz.veldenia.common.extension.subscribeOnIoAndObserveOnMainThread

class FilesViewModel constructor(
    private val encryptionRepository: EncryptionRepository
) : BaseViewModel() {
    sealed class FilesViewState {
        data class LoadingState(val isLoading: Boolean) : FilesViewState()

        /**
         * Carries the repository's list as it arrived, with no filtering or sorting here.
         */
        data class LoadSelectedDirFiles(val myFileList: ArrayList<MyFile>) : FilesViewState()

        data class ErrorMessage(val errorMessage: String) : FilesViewState()
    }

    private val filesViewStateSubject = PublishSubject.create<FilesViewState>()
    val filesViewState: Observable<FilesViewState> = filesViewStateSubject.hide()

    fun loadSelectedDirFiles(mDirPath: String) {
        // Each call starts a new load, and overlapping calls each emit their own loading and
        // result events.
        encryptionRepository.loadSelectedDirFilesWithResult(mDirPath)
            .doOnSubscribe {
                // Loading is signalled when the load is subscribed. The matching false is always
                // sent before the result or the error, so the UI hides progress first.
                filesViewStateSubject.onNext(FilesViewState.LoadingState(isLoading = true))
            }.subscribeOnIoAndObserveOnMainThread(
                onSuccess = { listOfMyFiles ->
                    filesViewStateSubject.onNext(FilesViewState.LoadingState(isLoading = false))
                    filesViewStateSubject.onNext(FilesViewState.LoadSelectedDirFiles(myFileList = listOfMyFiles))
                },
                onError = { error ->
                    Timber.e(error)
                    filesViewStateSubject.onNext(FilesViewState.LoadingState(isLoading = false))
                    filesViewStateSubject.onNext(FilesViewState.ErrorMessage(errorMessage = error.message.orEmpty()))
                }
            ).autoDispose()
    }

    /**
     * Hands the path to the repository and emits nothing; any resulting load is handled outside
     * this view model.
     */
    fun sendSelectedDirPathToLoadFiles(mDirPath: String) {
        encryptionRepository.sendSelectedDirPathToLoadFiles(mDirPath = mDirPath)
    }

    fun launchEncryptionActivity(isEncrypt: Boolean) {
        encryptionRepository.launchEncryptionActivity(isEncrypt = isEncrypt)
    }
}
