package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Data class representing the change email success process state entity.
 * It has an [account] field with the user account to return on success.
 *
 *
 * @property id Process ID.
 * @property expireAt When the process expires.
 * @property addToBackStack Sign for client libraries to add the process to back stack.
 * @property account User account.
 */
data class ChangeEmailSuccess(

    @SerializedName("id")
    override val id: String,

    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,

    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,

    @SerializedName("account")
    val account: UserAccount
) : ChangeEmailProcess()
