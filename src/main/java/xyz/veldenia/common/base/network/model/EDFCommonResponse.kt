/*
 * Response envelope without a payload: a numeric result code and an optional status message.
 */
package xyz.veldenia.common.base.network.model

import com.google.gson.annotations.SerializedName

data class EDFCommonResponse(

    @SerializedName("ResponseCode")
    val responseCode: Int,

    @SerializedName("ResponseStatus")
    val responseStatus: String? = null,

)
