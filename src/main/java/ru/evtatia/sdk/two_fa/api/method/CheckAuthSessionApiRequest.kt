package ru.evtatia.sdk.two_fa.api.method

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Модель запроса метода CheckAuthSession.
 *
 * @property authProcessId Идентификатор процесса авторизации.
 * @property secret Первый фактор.
 */
public data class CheckAuthSessionApiRequest(
    @JsonProperty("authProcessId")
    val authProcessId: String,
    @JsonProperty("secret")
    val secret: String
)
