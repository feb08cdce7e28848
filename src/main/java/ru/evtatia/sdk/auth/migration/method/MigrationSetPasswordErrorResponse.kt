package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Migration set password error response data class.
 *
 * @param error error.
 */
data class MigrationSetPasswordErrorResponse(
    @SerializedName(value = "error")
    val error: ProcessError
) : MigrationSetPasswordResponse()
