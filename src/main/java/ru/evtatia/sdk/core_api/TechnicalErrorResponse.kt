/*
 * Error body that carries an optional retry delay and an optional description, both read from JSON
 * by name.
 */
package ru.evtatia.sdk.core_api

import com.fasterxml.jackson.annotation.JsonProperty

data class TechnicalErrorResponse(@JsonProperty("retryAfter") val retryAfter: Int?,
                                  @JsonProperty("description") val description: String?
) : ApiErrorBodyResponse()
