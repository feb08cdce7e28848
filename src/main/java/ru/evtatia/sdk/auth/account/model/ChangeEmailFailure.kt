package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Data class representing the change email failure process state entity.
 * It has an [error] field on failure.
 *
 * @property id Process ID.
 * @property expireAt When the process expires.
 * @property addToBackStack Sign for client libraries to add the process to back stack.
 * @property error Failure details.
 */
data class ChangeEmailFailure(

    @SerializedName("id")
    override val id: String,

    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,

    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,

    @SerializedName("error")
    val error: ProcessError
) : ChangeEmailProcess()
