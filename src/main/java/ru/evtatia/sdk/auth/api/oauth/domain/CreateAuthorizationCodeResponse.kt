/*
 * Domain form of the authorization-code result. Code and validUntil are nullable, so a response
 * with only a status can be held.
 */
package ru.evtatia.sdk.auth.api.oauth.domain

import com.fasterxml.jackson.annotation.JsonProperty

import org.threeten.bp.LocalDateTime

data class CreateAuthorizationCodeResponse(
        @JsonProperty("status")
        val status: Status,
        @JsonProperty("code")
        val code: String?,
        @JsonProperty("validUntil")
        val validUntil: LocalDateTime?
)
