package ru.evtatia.sdk.two_fa.api.method

import com.fasterxml.jackson.annotation.JsonProperty
import ru.evtatia.sdk.two_fa.api.model.SessionApi

/**
 * Модель ответа метода StartAuthSession.
 *
 * @property authProcessId Идентификатор процесса авторизации.
 * @property session Параметры первого фактора.
 */
public data class StartAuthSessionApiResponse(
    @JsonProperty("authProcessId")
    val authProcessId: String,
    @JsonProperty("session")
    val session: SessionApi
)
