package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

/**
 * Migration set email success response data class.
 *
 * @param process migration process.
 */
data class MigrationSetEmailSuccessResponse(
    @SerializedName(value = "process")
    val process: MigrationProcess
) : MigrationSetEmailResponse()
