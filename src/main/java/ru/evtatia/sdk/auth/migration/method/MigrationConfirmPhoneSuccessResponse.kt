package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

/**
 * Migration confirm phone success response data class.
 *
 * @param process migration process.
 */
data class MigrationConfirmPhoneSuccessResponse(
    @SerializedName(value = "process")
    val process: MigrationProcess
) : MigrationConfirmPhoneResponse()
