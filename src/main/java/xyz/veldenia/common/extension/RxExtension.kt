package xyz.veldenia.common.extension

import io.reactivex.ObservableEmitter
import io.reactivex.SingleEmitter

/**
 * The emitter helpers do nothing once the subscriber has gone, so a late result is dropped
 * instead of reaching RxJava's undeliverable-error handler.
 */
@JvmName("onSafeSuccessOf")
fun <T : Any> onSafeSuccess(emitter: SingleEmitter<T>, value: T) = emitter.onSafeSuccess(value)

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
