/*
 * Success variant of the resend-confirmation-email response, carrying the MigrationProcess from
 * JSON field process.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

data class MigrationConfirmEmailResendSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationConfirmEmailResendResponse()
