/*
 * Carries a need_replace flag with a server-sent marketing token and id, either of which may be
 * null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

data class LinkFingerprintResponse(
    @SerializedName("need_replace")
    val needReplace: Boolean,
    @SerializedName("marketing_token")
    val serverMarketingToken: String?,
    @SerializedName("marketing_id")
    val serverMarketingId: String?
)
