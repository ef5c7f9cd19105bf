/*
 * Disposal-aware wrappers over RxJava emitters, plus shortcuts that choose threads: work is
 * subscribed on the io scheduler and results are observed on the Android main thread. The plain
 * and extension forms of onSafeSuccess would both compile to a static method taking a
 * SingleEmitter and an Object, so the plain one carries its own JVM name. throttleClicks feeds a
 * view's clicks into these subscribers.
 */
package xyz.veldenia.common.extension

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The emitter helpers do nothing once the subscriber has gone, so a late result is dropped
 * instead of reaching RxJava's undeliverable-error handler.
 */
@JvmName("onSafeSuccessOf")
fun <T : Any> onSafeSuccess(emitter: SingleEmitter<T>, value: T) = emitter.onSafeSuccess(value)

/**
 * A null value becomes a NullPointerException error with the message No data, since onSuccess
 * takes no null. A disposed emitter gets neither a value nor an error.
 */
fun <T : Any> SingleEmitter<T>.onSafeSuccess(value: T?) {
    if (isDisposed) return
    if (value == null) onError(NullPointerException("No data")) else onSuccess(value)
}

fun <T : Any> SingleEmitter<T>.onSafeError(throwable: Throwable) {
    if (!isDisposed) onError(throwable)
}

fun <T : Any> onSafeNext(emitter: ObservableEmitter<T>, value: T) {
    if (!emitter.isDisposed) emitter.onNext(value)
}

fun <T : Any> onSafeError(emitter: ObservableEmitter<T>, throwable: Throwable) {
    if (!emitter.isDisposed) emitter.onError(throwable)
}

fun <T : Any> onSafeComplete(emitter: ObservableEmitter<T>) {
    if (!emitter.isDisposed) emitter.onComplete()
}

/**
 * Clicks a view delivers, at most one per half second, so a double tap acts once.
 */
fun View.throttleClicks(): Observable<Unit> = clicks().throttleFirst(500, TimeUnit.MILLISECONDS)

/**
 * With no subscribeOn, the work runs on the subscribing thread and only delivery moves to the main
 * thread. No error handler is passed, so an error goes to RxJava's global error handler.
 */
fun <T : Any> Observable<T>.subscribeAndObserveOnMainThread(onNext: (T) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe(onNext)

/**
 * subscribeOn puts the upstream work on io, and observeOn hands both success and error to the main
 * thread.
 */
fun <T : Any> Single<T>.subscribeOnIoAndObserveOnMainThread(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError)

/**
 * Every item goes to onSuccess, and completion calls nothing.
 */
fun <T : Any> Observable<T>.subscribeOnIoAndObserveOnMainThread(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError)
