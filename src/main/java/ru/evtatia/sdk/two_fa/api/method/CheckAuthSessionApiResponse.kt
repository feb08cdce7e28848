package ru.evtatia.sdk.two_fa.api.method

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Модель ответа метода CheckAuthSession.
 *
 * @property authProcessId Идентификатор процесса авторизации.
 */
public data class CheckAuthSessionApiResponse(
    @JsonProperty("authProcessId")
    val authProcessId: String
)
