/*
 * Success variant of MigrationSetPasswordResponse, carrying the migration process read from the
 * "process" JSON field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

internal data class MigrationSetPasswordSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationSetPasswordResponse()
