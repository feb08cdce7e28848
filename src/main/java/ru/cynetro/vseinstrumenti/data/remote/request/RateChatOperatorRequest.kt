/*
 * Operator rating body: the id, name and last message time are required, and the comment may be
 * null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class RateChatOperatorRequest(
    @SerializedName("operator_id") val operatorId: String,
    @SerializedName("operator_name") val operatorName: String,
    @SerializedName("last_message_time") val lastMessageTime: Long,
    val rate: Int,
    val comment: String?
)
