/*
 * Migration step that carries an optional ApplicationInfo under the key applicationInfo, beside
 * the id, expireAt and addToBackStack that the shown migration steps share.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ApplicationInfo

data class MigrationProcessAcquireAuthorization(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("applicationInfo") val applicationInfo: ApplicationInfo?
) : MigrationProcess()
