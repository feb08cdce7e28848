/*
 * Error variant of the confirm-email response; error is a var, so it can be reassigned.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class MigrationConfirmEmailErrorResponse(
    @SerializedName("error")
    var error: ProcessError
) : MigrationConfirmEmailResponse()
