/*
 * Error response read by Gson; parameterNames stays null when the JSON omits it.
 */
package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName

data class IllegalParametersErrorResponse constructor(
    @SerializedName("parameterNames") val parameterNames: List<String>?,
) : ErrorResponse()
