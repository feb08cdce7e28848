/*
 * Error variant of the confirm-phone response, holding the ProcessError read from JSON field
 * error.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class MigrationConfirmPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : MigrationConfirmPhoneResponse()
