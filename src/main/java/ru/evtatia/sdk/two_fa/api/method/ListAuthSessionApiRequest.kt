package ru.evtatia.sdk.two_fa.api.method

import com.fasterxml.jackson.annotation.JsonProperty
import ru.evtatia.sdk.two_fa.api.model.ActiveSessionApiType

/**
 * Модель запроса метода ListAuthSession
 *
 * @property sessionTypes Перечень первых факторов.
 */
public data class ListAuthSessionApiRequest(
    @JsonProperty("sessionTypes")
    val sessionTypes: List<ActiveSessionApiType>
)
