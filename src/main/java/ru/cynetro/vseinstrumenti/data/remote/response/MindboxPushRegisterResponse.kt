package ru.cynetro.vseinstrumenti.data.remote.response

/**
 * DTO с данными пуш-подключения с сервера.
 */
data class MindboxPushRegisterResponse(
    val installationId: String,
    val hubName: String,
    val connectionString: String
)
