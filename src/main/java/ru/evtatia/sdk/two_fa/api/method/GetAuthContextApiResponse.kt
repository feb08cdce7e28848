package ru.evtatia.sdk.two_fa.api.method

import com.fasterxml.jackson.annotation.JsonProperty
import ru.evtatia.sdk.two_fa.api.model.AuthContext

/**
 * Модель ответа метода getAuthContext
 *
 * @property authProcessId Идентификатор процесса авторизации.
 * @property context Контекст процесс, определяющий дальнейшие действия клиента.
 */
public data class GetAuthContextApiResponse(
    @JsonProperty("authProcessId")
    val authProcessId: String,
    @JsonProperty("context")
    val context: AuthContext
)
