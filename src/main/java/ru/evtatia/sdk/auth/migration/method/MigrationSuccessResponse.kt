/*
 * Success variant of MigrationResponse, holding the migration process and a tmxSessionId that Gson
 * leaves null when the JSON omits it.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

internal data class MigrationSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess,
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?
) : MigrationResponse()
