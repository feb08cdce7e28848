/*
 * Wire status values. They use the same JSON names as Status, so "Exchange" reads as EXCHANGE.
 */
package ru.evtatia.sdk.auth.api.oauth.domain

import com.fasterxml.jackson.annotation.JsonProperty

enum class StatusApi {
    @JsonProperty("Exchange")
    EXCHANGE,
    @JsonProperty("Failed")
    FAILED,
    @JsonProperty("Success")
    SUCCESS,
    @JsonProperty("Waiting")
    WAITING
}
