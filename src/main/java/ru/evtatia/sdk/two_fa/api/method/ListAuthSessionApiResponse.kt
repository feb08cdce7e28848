package ru.evtatia.sdk.two_fa.api.method

import com.fasterxml.jackson.annotation.JsonProperty
import ru.evtatia.sdk.two_fa.api.model.ActiveSessionApi

/**
 * Модель ответа метода ListAuthSession
 *
 * @property activeSessions Перечень активных первых факторов.
 */
public data class ListAuthSessionApiResponse(
    @JsonProperty("activeSessions")
    val activeSessions: List<ActiveSessionApi>
)
