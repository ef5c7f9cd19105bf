/*
 * Turns parsed server envelopes into RxJava Singles that succeed only when responseCode is 111.
 * convert delegates to convertToSingle, which emits just responseData. convertToSingleWithData
 * emits the whole envelope instead. convertCommonResponse also needs a non-empty status before it
 * counts a 111 as a success. A failure carries responseStatus as its Exception message, or a
 * generic message when the status is null or empty or the envelope itself is null. Each check runs
 * inside Single.create, so it happens on subscription, not when the method is called.
 */
package xyz.veldenia.common.base.network

import io.reactivex.Single

import xyz.veldenia.common.base.network.model.EDFCommonResponse
import xyz.veldenia.common.base.network.model.EDFResponse
import xyz.veldenia.common.extension.onSafeError
import xyz.veldenia.common.extension.onSafeSuccess

class EDFResponseConverter {

    fun <T : Any> convert(edfResponse: EDFResponse<T>?): Single<T> {
        return convertToSingle(edfResponse)
    }

    private fun <T : Any> convertToSingle(edfResponse: EDFResponse<T>?): Single<T> {
        return Single.create { emitter ->
            if (edfResponse == null) {
                emitter.onSafeError(Exception("Failed to process the info"))
                return@create
            }

            // Any code other than 111, for example 0 or 200, takes the error branch, whatever the
            // payload holds.
            when (edfResponse.responseCode) {
                111 -> { //success
                    emitter.onSafeSuccess(edfResponse.responseData)
                    return@create
                }
                else -> {
                    val message = edfResponse.responseStatus
                    // A null or empty status falls back to the generic text, so the emitted
                    // Exception always has a message.
                    if (message.isNullOrEmpty()){
                        emitter.onSafeError(Exception("Failed to process the info"))
                    } else {
                        emitter.onSafeError(Exception(message))
                    }

                    return@create
                }
            }
        }
    }

    /**
     * Runs the same checks as convertToSingle but keeps the envelope, so callers can read
     * responseCode and responseStatus along with the data.
     */
    fun <T : Any> convertToSingleWithData(edfResponse: EDFResponse<T>?): Single<EDFResponse<T>> {
        return Single.create { emitter ->
            if (edfResponse == null) {
                emitter.onSafeError(Exception("Failed to process the info"))
                return@create
            }

            when (edfResponse.responseCode) {
                111 -> { //success
                    emitter.onSafeSuccess(edfResponse)
                    return@create
                }
                else -> {
                    val message = edfResponse.responseStatus
                    if (message.isNullOrEmpty()){
                        emitter.onSafeError(Exception("Failed to process the info"))
                    } else {
                        emitter.onSafeError(Exception(message))
                    }

                    return@create
                }
            }
        }
    }

    fun convertCommonResponse(edfCommonResponse: EDFCommonResponse?): Single<EDFCommonResponse> {
        return Single.create { emitter ->
            if (edfCommonResponse == null) {
                emitter.onSafeError(Exception("Failed to process the info"))
            } else {
                when (edfCommonResponse.responseCode) {
                    111 -> { //success
                        // Unlike the other two converters, a 111 response with a null or empty
                        // status is reported as a failure.
                        if (edfCommonResponse.responseStatus.isNullOrEmpty()) {
                            emitter.onSafeError(Exception("Failed to process the info"))
                        } else {
                            emitter.onSafeSuccess(edfCommonResponse)
                        }
                    }
                    else -> {
                        val message = edfCommonResponse.responseStatus
                        if (message.isNullOrEmpty()) {
                            emitter.onSafeError(Exception("Failed to process the info"))
                        } else {
                            emitter.onSafeError(Exception(message))
                        }
                    }
                }
            }
        }
    }
}
