package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Data class representing the change password enter password process state entity.
 * There is no additional fields.
 *
 * @property id Process ID.
 * @property expireAt When the process expires.
 * @property addToBackStack Sign for client libraries to add the process to back stack.
 */
data class ChangePasswordEnterPassword(

    @SerializedName("id")
    override val id: String,

    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,

    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean

) : ChangePasswordProcess()
