/*
 * Two nullable strings, mapped to marketing_token and user_uid, and neither has a default value.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class RequestDataRest(
    @SerializedName("marketing_token")
    val marketingToken: String?,
    @SerializedName("user_uid")
    val userUID: String?
)
