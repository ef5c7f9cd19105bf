/*
 * Generic envelope that Gson maps from the server: a result code, an optional status message and
 * an optional typed payload.
 */
package xyz.veldenia.common.base.network.model

import com.google.gson.annotations.SerializedName

data class EDFResponse<T>(

    @SerializedName("ResponseCode")
    val responseCode: Int,

    @SerializedName("ResponseStatus")
    val responseStatus: String? = null,

    @SerializedName("ResponseData")
    val responseData: T? = null
)
