/*
 * ErrorResponse with a Gson-mapped retryAfter that stays null when the JSON key is absent.
 */
package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName

internal data class TechnicalErrorResponse(
    @SerializedName("retryAfter")
    val retryAfter: Long?
) : ErrorResponse()
