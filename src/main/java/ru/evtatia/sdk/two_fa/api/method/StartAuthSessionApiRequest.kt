package ru.evtatia.sdk.two_fa.api.method

import com.fasterxml.jackson.annotation.JsonProperty
import ru.evtatia.sdk.two_fa.api.model.ApiSessionType

/**
 * Модель запроса метода StartAuthSession.
 *
 * @property authProcessId Идентификатор процесса авторизации.
 * @property type Тип первого фактора.
 */
public data class StartAuthSessionApiRequest(
    @JsonProperty("authProcessId")
    val authProcessId: String,
    @JsonProperty("type")
    val type: ApiSessionType
)
