/*
 * Error variant of MigrationSetYandexTokenResponse, holding the ProcessError parsed from the
 * "error" JSON field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class MigrationSetYandexTokenErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : MigrationSetYandexTokenResponse()
