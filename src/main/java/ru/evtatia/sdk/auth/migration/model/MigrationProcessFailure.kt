/*
 * Holds the failed migration process as Gson reads it: the shared id, expireAt and addToBackStack
 * fields, plus a failure text that may be null.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class MigrationProcessFailure(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("failure") val failure: String?
) : MigrationProcess()
