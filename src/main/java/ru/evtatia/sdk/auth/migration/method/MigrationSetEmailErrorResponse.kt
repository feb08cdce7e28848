package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Migration set email error response data class.
 *
 * @param error error.
 */
data class MigrationSetEmailErrorResponse(
    @SerializedName(value = "error")
    var error: ProcessError
) : MigrationSetEmailResponse()
