package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

/**
 * Migration confirm phone resend success response data class.
 *
 * @param process migration process.
 */
data class MigrationConfirmPhoneResendSuccessResponse(
    @SerializedName(value = "process")
    val process: MigrationProcess
) : MigrationConfirmPhoneResendResponse()
