/*
 * Error variant of the resend-confirmation-email response, holding the ProcessError from JSON
 * field error.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class MigrationConfirmEmailResendErrorResponse(

    @SerializedName("error")
    val error: ProcessError

) : MigrationConfirmEmailResendResponse()
